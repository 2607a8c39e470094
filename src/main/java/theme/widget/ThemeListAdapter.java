package theme.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import forecast.weather.live.R;
import remoteview.ThemeInfo;

/**
 * Rows of the theme screen: a header per section, then that section's themes. A tap on a theme
 * opens its menu through showMenu. The state text of a theme row is drawn by the hosting
 * ThemeWidgetFragment's ThemeDownloadHandler, on binding and on every download callback.
 */
public abstract class ThemeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A section header (theme null) or one theme of the section titled title. */
    public static final class Item {
        public final String title;
        public final ThemeInfo theme;

        public Item(String title) {
            this(title, null);
        }

        public Item(String title, ThemeInfo theme) {
            this.title = title;
            this.theme = theme;
        }
    }

    public static final class TitleHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView title;

        public TitleHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.wrv_fragment_theme_item_tv_title);
        }
    }

    public static final class ThemeHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView name;
        public final AppCompatTextView state;

        public ThemeHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.wrv_fragment_theme_item_tv_name);
            state = itemView.findViewById(R.id.wrv_fragment_theme_item_tv_state);
        }
    }

    public final ArrayList<Item> items = new ArrayList<>();
    /** The list this adapter is attached to, or null. */
    public RecyclerView recyclerView;

    public abstract void showMenu(@NonNull View originView, @NonNull ThemeInfo itemTheme);

    /** Draws every row again, for example after the current theme changed. */
    public void refresh() {
        notifyDataSetChanged();
    }

    /** The position of the theme with this id, or -1. */
    public int findPositionById(String themeId) {
        for (int i = 0; i < items.size(); i++) {
            ThemeInfo theme = items.get(i).theme;
            if (theme != null && theme.themeId.equals(themeId)) {
                return i;
            }
        }
        return -1;
    }

    /** The theme at position, or null for a header. */
    public ThemeInfo getThemeAt(int position) {
        return items.get(position).theme;
    }

    /** The holder showing position, or null when that row is not on screen. */
    public RecyclerView.ViewHolder findViewHolder(int position) {
        return recyclerView == null ? null : recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).theme == null ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new TitleHolder(inflater.inflate(R.layout.wrv_fragment_widget_theme_title, parent, false));
        }
        return new ThemeHolder(inflater.inflate(R.layout.wrv_fragment_widget_theme_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Item item = items.get(position);
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).title.setText(item.title);
            return;
        }
        ThemeHolder themeHolder = (ThemeHolder) holder;
        themeHolder.name.setText(item.theme.titleRes);
        themeHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v, item.theme);
            }
        });
        ThemeWidgetFragment fragment = FragmentManager.findFragment(recyclerView);
        fragment.themeActionHandler.updateItem(holder, item.theme);
    }
}
