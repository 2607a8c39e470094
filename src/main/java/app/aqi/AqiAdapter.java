/*
 * A RecyclerView adapter that shows a list of Span entries as small level indicators, each with a
 * label and a number. The caller fills items with Span objects, where start holds the reading and
 * end selects which threshold table grades it. onBindViewHolder turns that pair into one of seven
 * circle backgrounds, fills the name and value text, and makes the row tappable only when a
 * reading exists. getItemViewType always returns 0, so every row is inflated from the circle
 * layout. darkText is read on each bind and switches both text views to a dark grey.
 */
package app.aqi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.air.util.AirLevelUtils;
import app.model.Span;

import forecast.weather.live.R;

import java.util.ArrayList;

public final class AqiAdapter extends RecyclerView.Adapter {
    /**
     * Backing list of Span rows, read directly by getItemCount and onBindViewHolder; after
     * changing it the caller must notify the adapter, as RecyclerView requires, before the list
     * redraws.
     */
    public final ArrayList items = new ArrayList();
    /**
     * When true, each bind forces both texts to the dark colour; when false the layout's own
     * colours are left as they are.
     */
    public boolean darkText;

    public final class AqiViewHolder extends RecyclerView.ViewHolder {
        public View circleView;
        public TextView nameView;
        public TextView valueView;

        /**
         * Looks up the indicator and the two text views once per inflated row, so each rebind
         * reuses them instead of searching the view tree again.
         */
        public AqiViewHolder(View view) {
            super(view);
            this.circleView = view.findViewById(R.id.item_dash);
            this.nameView = (TextView) view.findViewById(R.id.item_name);
            this.valueView = (TextView) view.findViewById(R.id.item_value);
            Context context = view.getContext();
            Paint paint = AirLevelUtils.paint;
            int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        }
    }

    @Override
    public final int getItemViewType(int i) {
        // A single view type means onCreateViewHolder never reaches its line-layout branch for
        // this adapter.
        return 0;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AqiViewHolder aqiViewHolder = (AqiViewHolder) viewHolder;
        try {
            // An index past the current size, or a null entry, returns without touching the
            // holder, so a recycled row keeps whatever it showed before.
            if (this.items != null && i < this.items.size()) {
                Span span = (Span) this.items.get(i);
                if (span == null) {
                    return;
                }
                View view = aqiViewHolder.circleView;
                // The same Span fields serve two roles: start is the graded number and end is the
                // kind code that picks the band table below.
                int value = span.start;
                int type = span.end;
                Paint paint = AirLevelUtils.paint;
                // The level thresholds depend on the kind of value shown
                int background;
                // Any negative reading means "no data" and gets the level-0 circle whatever its
                // kind; the value text further down also becomes "--".
                if (value < 0) {
                    background = R.drawable.bg_circle_air_0;
                } else if (type == 0) {
                    if (value <= 50) {
                        background = R.drawable.bg_circle_air_1;
                    } else if (value > 100) {
                        if (value <= 150) {
                            background = R.drawable.bg_circle_air_3;
                        } else if (value <= 200) {
                            background = R.drawable.bg_circle_air_4;
                        } else if (value <= 250) {
                            background = R.drawable.bg_circle_air_5;
                        } else {
                            background = R.drawable.bg_circle_air_6;
                        }
                    } else {
                        background = R.drawable.bg_circle_air_2;
                    }
                } else if (type == 1) {
                    if (value <= 50) {
                        background = R.drawable.bg_circle_air_1;
                    } else if (value > 150) {
                        if (value <= 250) {
                            background = R.drawable.bg_circle_air_3;
                        } else if (value <= 350) {
                            background = R.drawable.bg_circle_air_4;
                        } else if (value <= 450) {
                            background = R.drawable.bg_circle_air_5;
                        } else {
                            background = R.drawable.bg_circle_air_6;
                        }
                    } else {
                        background = R.drawable.bg_circle_air_2;
                    }
                } else if (type == 2) {
                    if (value <= 150) {
                        background = R.drawable.bg_circle_air_1;
                    } else if (value > 500) {
                        if (value <= 650) {
                            background = R.drawable.bg_circle_air_3;
                        } else if (value <= 800) {
                            background = R.drawable.bg_circle_air_4;
                        } else if (value <= 1600) {
                            background = R.drawable.bg_circle_air_5;
                        } else {
                            background = R.drawable.bg_circle_air_6;
                        }
                    } else {
                        background = R.drawable.bg_circle_air_2;
                    }
                } else if (type == 3) {
                    if (value <= 100) {
                        background = R.drawable.bg_circle_air_1;
                    } else if (value > 200) {
                        if (value <= 700) {
                            background = R.drawable.bg_circle_air_3;
                        } else if (value <= 1200) {
                            background = R.drawable.bg_circle_air_4;
                        } else if (value <= 2340) {
                            background = R.drawable.bg_circle_air_5;
                        } else {
                            background = R.drawable.bg_circle_air_6;
                        }
                    } else {
                        background = R.drawable.bg_circle_air_2;
                    }
                } else if (type == 4) {
                    if (value <= 160) {
                        background = R.drawable.bg_circle_air_1;
                    } else if (value > 200) {
                        if (value <= 300) {
                            background = R.drawable.bg_circle_air_3;
                        } else if (value <= 400) {
                            background = R.drawable.bg_circle_air_4;
                        } else if (value <= 800) {
                            background = R.drawable.bg_circle_air_5;
                        } else {
                            background = R.drawable.bg_circle_air_6;
                        }
                    } else {
                        background = R.drawable.bg_circle_air_2;
                    }
                } else if (type != 5) {
                    if (type == 6) {
                        // Wind: the two-unit bands of AirLevelUtils.getLineDrawableRes.
                        background = value <= 1 ? R.drawable.bg_circle_air_1
                                : value <= 3 ? R.drawable.bg_circle_air_2
                                : value <= 5 ? R.drawable.bg_circle_air_3
                                : value <= 7 ? R.drawable.bg_circle_air_4
                                : value <= 9 ? R.drawable.bg_circle_air_5 : R.drawable.bg_circle_air_6;
                    } else {
                        // Any kind code other than 0 to 6 falls back to level 1, whatever the
                        // value.
                        background = R.drawable.bg_circle_air_1;
                    }
                } else if (value > 5) {
                    if (value <= 10) {
                        background = R.drawable.bg_circle_air_2;
                    } else if (value <= 35) {
                        background = R.drawable.bg_circle_air_3;
                    } else if (value <= 60) {
                        background = R.drawable.bg_circle_air_4;
                    } else if (value <= 90) {
                        background = R.drawable.bg_circle_air_5;
                    } else {
                        background = R.drawable.bg_circle_air_6;
                    }
                } else {
                    background = R.drawable.bg_circle_air_1;
                }
                view.setBackgroundResource(background);
                aqiViewHolder.nameView.setText(span.label);
                int shownValue = span.start;
                if (shownValue >= 0) {
                    // A zero or positive reading is shown as a plain number, and the row gets a
                    // fresh click listener carrying this span on every bind.
                    aqiViewHolder.valueView.setText(String.valueOf(shownValue));
                    aqiViewHolder.itemView.setEnabled(true);
                    aqiViewHolder.itemView.setClickable(true);
                    aqiViewHolder.itemView.setOnClickListener(new DetailClickListener(aqiViewHolder, span, 0));
                } else {
                    // A missing reading shows "--" and disables the row, so it does not respond to
                    // taps.
                    aqiViewHolder.valueView.setText("--");
                    aqiViewHolder.itemView.setEnabled(false);
                    aqiViewHolder.itemView.setClickable(false);
                }
                if (this.darkText) {
                    int parseColor = Color.parseColor("#ff2d2d2d");
                    aqiViewHolder.nameView.setTextColor(parseColor);
                    aqiViewHolder.valueView.setTextColor(parseColor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Either layout is wrapped in the same holder, which looks up the same three view ids in
        // it.
        if (i == 0) {
            return new AqiViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_aqi_dash_item_style_circle, viewGroup, false));
        }
        return new AqiViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_aqi_dash_item_style_line, viewGroup, false));
    }
}
