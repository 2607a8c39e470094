/*
 * Shows the shared volcano and earthquake entries in a list, with a details panel that slides in
 * over it. The lifecycle helper registers an observer on the shared entries, and that observer
 * feeds the adapter. Binding a row stores its entry on the holder and attaches an
 * ItemClickListener, which sets showingDetails, starts the animator and fetches the entry's link
 * through detailsLoader. detailsCallback parses the response and may replace the description. The
 * animator's end listener sets final visibility and enables the back callback, and a back press
 * reverses the slide. The colours and scale set in onProgressChanged are kept in fields, so rows
 * bound later get the same style.
 */
package weather.jma;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scene.AttachCallback;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaEarthquakeItemBinding;
import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaEarthquakePageBinding;
import fenvaro.lib.weather.ui_helper.utils.DataListAdapter;
import fenvaro.lib.weather.ui_helper.utils.LayoutViewPool;
import fenvaro.lib.weather.ui_helper.utils.ListViewHolder;
import fenvaro.lib.weather.ui_helper.utils.SlideAnimator;
import fenvaro.lib.weather.ui_helper.utils._LifecycleHelper;

import forecast.weather.live.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;

import feed.EarthquakeEntry;

import me.FeedFetcher;

import org.xmlpull.v1.XmlPullParser;

@SuppressLint("SetTextI18n")
public final class JmaVolcanoEarthquakePage extends AttachCallback {
    /**
     * Supplies the item views used by onCreateViewHolder. The constructor creates it from the item
     * layout and the list.
     */
    public final LayoutViewPool layoutHelper;
    public final SlideAnimator animator = new SlideAnimator();
    /**
     * Holds the rows that are bound now. onBindViewHolder adds to it and onViewRecycled removes
     * from it, so onProgressChanged can restyle visible rows without rebinding. Because it is a
     * set, binding the same holder again adds nothing.
     */
    public final HashSet<ListViewHolder> boundHolders = new HashSet<>();

    public final BaseViewJmaEarthquakePageBinding binding;

    /**
     * ItemClickListener sets this flag before starting the animator, and the back handler clears
     * it before reversing. The end listener therefore sees the state the slide is heading to.
     */
    public boolean showingDetails;
    /**
     * These three fields are the style for newly bound rows. They start as black text at scale 1.0
     * until onProgressChanged replaces them.
     */
    public int titleColor = Color.BLACK;
    public int accentColor = Color.BLACK;
    public float textScale = 1.0f;

    public final FragmentActivity activity;
    public final FeedFetcher<String> detailsLoader = new FeedFetcher<>();
    public final Observer<ArrayList<EarthquakeEntry>> itemsObserver = new Observer<ArrayList<EarthquakeEntry>>() {
        @Override
        public void onChanged(ArrayList<EarthquakeEntry> value) {
            // An empty list keeps the progress bar showing, so it is treated as still loading.
            binding.baseJmaProgressBar.setVisibility(value.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.setItems(value);
        }
    };
    public final DataListAdapter adapter = new DataListAdapter() {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
            final ListViewHolder holder = (ListViewHolder) holder_;
            final EarthquakeEntry entry = (EarthquakeEntry) getItem(position);
            final BaseViewJmaEarthquakeItemBinding binding = (BaseViewJmaEarthquakeItemBinding) holder.boundItem;
            // ItemClickListener reads the entry back from here.
            holder.boundExtra = entry;
            JmaVolcanoEarthquakePage.this.applyTextStyle(binding, titleColor, accentColor, textScale);
            // Evaluation runs left to right, so the int addition happens before string
            // concatenation: position 4 gives "5." and then the title, not "41.".
            binding.baseViewJmaTvTitle.setText(position + 1 + "." + entry.title);
            binding.baseViewJmaTvTime.setText(EarthquakeEntry.formatTime(entry.updated));
            binding.baseViewJmaTvDes.setText(entry.content);
            boundHolders.add(holder);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
            final BaseViewJmaEarthquakeItemBinding itemBinding = BaseViewJmaEarthquakeItemBinding.bind(layoutHelper.obtainView());
            final ListViewHolder holder = new ListViewHolder(itemBinding.getRoot());
            holder.boundItem = itemBinding;
            // Each holder gets its own listener, with this page as the owner.
            holder.setItemClickListener(new ItemClickListener(JmaVolcanoEarthquakePage.this));
            return holder;
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder_) {
            final ListViewHolder holder = (ListViewHolder) holder_;
            // Removing the holder stops onProgressChanged from restyling recycled rows.
            boundHolders.remove(holder);
        }
    };
    public final FeedFetcher.FeedFetchListener<String> detailsCallback = new FeedFetcher.FeedFetchListener<String>() {
        @Override
        public void onFailedResult() {

        }

        // Collects the text of the first volcano or earthquake section into one description.
        @Override
        public String parse(InputStream stream) throws Exception {
            // The catch block returns this value, so any exception during parsing gives null
            // instead of text.
            final String details = null;
            try {
                final XmlPullParser parser = Xml.newPullParser();
                parser.setInput(stream, "UTF-8");
                int type = parser.getEventType();
                String tagName = null;
                StringBuilder builder = null;
                boolean finished = false;
                // A VolcanoInfoContent or Earthquake start tag creates a fresh builder and records
                // the tag's name. The end tag with that name sets finished, so only the first
                // complete section is collected. If either tag starts again before that end tag,
                // the builder is replaced.
                while (type != XmlPullParser.END_DOCUMENT) {
                    switch (type) {
                        case XmlPullParser.START_TAG:
                            switch (parser.getName()) {
                                case "VolcanoInfoContent":
                                case "Earthquake":
                                    tagName = parser.getName();
                                    builder = new StringBuilder();
                                    break;
                            }

                            // Tags that come before any section are skipped.
                            if (builder == null) {
                                break;
                            }

                            switch (parser.getName()) {
                                case "VolcanoHeadline":
                                case "VolcanoActivity":
                                case "VolcanoPrevention":
                                case "NextAdvisory":
                                case "CraterName":
                                case "Name":
                                    // A newline goes only between pieces, so the text never starts
                                    // with a blank line.
                                    if (!TextUtils.isEmpty(builder)) {
                                        builder.append("\n");
                                    }
                                    // nextText reads the element's text and leaves the parser on
                                    // its end tag. The next call to next() moves past it.
                                    builder.append(parser.nextText());
                                    break;

                                case "CraterCoordinate":
                                case "Coordinate":
                                    if (!TextUtils.isEmpty(builder)) {
                                        builder.append("\n");
                                    }
                                    // The first attribute is appended here, not the element's
                                    // text.
                                    builder.append(parser.getAttributeValue(0));
                                    break;

                                case "Magnitude":
                                    if (!TextUtils.isEmpty(builder)) {
                                        builder.append("\n");
                                    }
                                    // This appends the first attribute, then ": ", then the
                                    // second, so attribute values a and b give "a: b".
                                    builder.append(parser.getAttributeValue(0));
                                    builder.append(": ");
                                    builder.append(parser.getAttributeValue(1));
                                    break;
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if (tagName != null && parser.getName().equals(tagName)) {
                                finished = true;
                            }
                            break;
                    }

                    if (finished) {
                        break;
                    }

                    type = parser.next();
                }

                // A document with no section yields an empty string.
                return builder == null ? "" : builder.toString();
            } catch (Throwable e) {
                Log.e("d", "parseDetails: ", e);
                return details;
            }
        }

        @Override
        public void onSucceedResult(String result) {
            // The fetched text replaces the description only if it is longer than what is shown.
            // For example, a 120-character feed summary stays in place when the fetch returns 80
            // characters.
            if (binding.baseViewJmaTvDes.length() < result.length()) {
                binding.baseViewJmaTvDes.setText(result);
            }
        }
    };
    /**
     * The callback starts disabled and is enabled only when a slide ends with details showing.
     * While the list is visible, back presses go to other handlers.
     */
    public final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            // These are the same guards as a tap, so a back press during a running slide is
            // ignored.
            if (showingDetails && !animator.animator.isRunning() && attached) {
                showingDetails = false;
                // Reversing plays the slide back, and the end listener then hides the details
                // panel.
                animator.animator.reverse();
            }
        }
    };
    public final _LifecycleHelper lifecycleHelper = new _LifecycleHelper("_JmaVolcanoEarthquakeCardHelper") {
        @Override
        public void onCreate() {
            // observeForever is not tied to a lifecycle owner, so the matching removeObserver in
            // onDestroy is what stops updates.
            VolcanoEarthquakeManager.shared.entries.observeForever(itemsObserver);
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onResume() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onDestroy() {
            VolcanoEarthquakeManager.shared.entries.removeObserver(itemsObserver);
        }
    };
    public final Lifecycle lifecycleOwner;

    public JmaVolcanoEarthquakePage(ViewGroup group, Lifecycle owner) {
        // Inflating with attach set to true adds the page's views into group.
        binding = BaseViewJmaEarthquakePageBinding.inflate(LayoutInflater.from(group.getContext()), group, true);
        lifecycleOwner = owner;
        // This cast requires the group's context to be a FragmentActivity; any other context
        // throws ClassCastException.
        activity = (FragmentActivity) group.getContext();
        attach(binding.getRoot());

        binding.baseJmaRecyclerView.setLayoutManager(new LinearLayoutManager(group.getContext(), RecyclerView.VERTICAL, false));
        layoutHelper = new LayoutViewPool(R.layout._base_view_jma_earthquake_item, binding.baseJmaRecyclerView, 10);
        binding.baseJmaRecyclerView.setAdapter(adapter);

        // androidx Lifecycle expects observers to be added on the main thread. When the page is
        // built on another thread, binding is posted to the main looper.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            lifecycleHelper.bindLifecycle(owner);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    lifecycleHelper.bindLifecycle(lifecycleOwner);
                }
            });
        }

        animator.addProgressListener(new SlideAnimator.ProgressListener() {
            @Override
            public void onProgress(float alpha) {
                // The list moves left by the root width times progress. With a width of 1000 and
                // alpha 0.5, it sits at -500.
                binding.baseJmaRecyclerView.setTranslationX(-binding.getRoot().getWidth() * alpha);
            }
        }, 0, 400, new AccelerateInterpolator());

        animator.addProgressListener(new SlideAnimator.ProgressListener() {
            @Override
            public void onProgress(float alpha) {
                // The panel moves from one root width to the right at alpha 0 to its resting place
                // at alpha 1.
                binding.baseJmaDivDetails.setTranslationX(binding.getRoot().getWidth() * (1 - alpha));
            }
        }, 200, 600, new DecelerateInterpolator());

        animator.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel is handled like an end, so visibility and the back callback still
                // settle.
                onAnimationEnd(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the slide finishes, only the view for the current state stays visible.
                binding.baseJmaDivDetails.setVisibility(showingDetails ? View.VISIBLE : View.GONE);
                binding.baseJmaRecyclerView.setVisibility(showingDetails ? View.GONE : View.VISIBLE);
                backPressCallback.setEnabled(showingDetails);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Both views stay visible during the slide, and back is disabled so a press cannot
                // reverse it halfway.
                binding.baseJmaDivDetails.setVisibility(View.VISIBLE);
                binding.baseJmaRecyclerView.setVisibility(View.VISIBLE);
                backPressCallback.setEnabled(false);
            }
        });

        showingDetails = false;
    }

    @Override
    public void onAttached() {
        // The callback is registered with the activity as its lifecycle owner. onDetached removes
        // it again.
        activity.getOnBackPressedDispatcher().addCallback(activity, backPressCallback);
    }

    @Override
    public void onDetached() {
        // end() jumps to the final state and runs the end listener before the callback is removed.
        animator.animator.end();
        backPressCallback.remove();
    }

    @Override
    public void onIndexChanged(int index) {
        // Each index change asks the shared manager to refresh.
        VolcanoEarthquakeManager.shared.refresh();
    }

    @Override
    public void onProgressChanged(int progressColor) {
        // White titles, the given colour for time and description, and scale 1 are stored first,
        // so bound rows and later bindings use the same style.
        accentColor = progressColor;
        textScale = 1f;
        titleColor = Color.WHITE;

        for (ListViewHolder holder : boundHolders) {
            applyTextStyle((BaseViewJmaEarthquakeItemBinding) holder.boundItem, titleColor, accentColor, textScale);
        }

        final int setcolor = Color.WHITE;
        binding.baseViewJmaTvTitle.setTextColor(setcolor);
        binding.baseViewJmaTvTime.setTextColor(accentColor);
        binding.baseViewJmaTvDes.setTextColor(accentColor);
        // The detail panel uses 16 dp for time, while list rows use 15.
        binding.baseViewJmaTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * textScale);
        binding.baseViewJmaTvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * textScale);
        binding.baseViewJmaTvDes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * textScale);
        // The progress bar is tinted white, like the titles.
        binding.baseJmaProgressBar.setIndeterminateTintList(ColorStateList.valueOf(setcolor));
    }

    /**
     * Sizes are in dp: title 16 times scale, time and description 15 times scale. At scale 1 that
     * gives 16, 15 and 15.
     */
    public void applyTextStyle(BaseViewJmaEarthquakeItemBinding binding, int titleColor, int accentColor, float textScale) {
        binding.baseViewJmaTvTitle.setTextColor(titleColor);
        binding.baseViewJmaTvTime.setTextColor(accentColor);
        binding.baseViewJmaTvDes.setTextColor(accentColor);
        binding.baseViewJmaTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * textScale);
        binding.baseViewJmaTvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * textScale);
        binding.baseViewJmaTvDes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * textScale);
    }
}
