/*
 * Shows a scrolling list of earthquake reports fed by JmaReportDataManager, and slides a web
 * detail panel over the list when a row is tapped. The constructor inflates the layout, wires the
 * RecyclerView and binds ReportLifecycleHelper on the main thread. That helper's onCreate starts
 * observing the data and creates the web view, and its onDestroy undoes both. A row tap reaches
 * showDetails through DetailClickListener; showDetails and hideDetails flip detailsShown and run
 * the SlideAnimator forward or in reverse. The animator's end handler sets the final visibility
 * and enables the back callback only while details are shown, and boundHolders lets color changes
 * restyle rows already on screen.
 */
package weather.jma;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scene.AttachCallback;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaEarthquakeItemBinding;
import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaReportPageBinding;
import fenvaro.lib.weather.ui_helper.utils.DataListAdapter;
import fenvaro.lib.weather.ui_helper.utils.ListViewHolder;
import fenvaro.lib.weather.ui_helper.utils.LayoutViewPool;
import fenvaro.lib.weather.ui_helper.utils.SlideAnimator;
import fenvaro.lib.weather.ui_helper.utils._LifecycleHelper;

import forecast.weather.live.R;

import me.EarthquakeItem;

import java.util.ArrayList;
import java.util.HashSet;

public final class JmaReportPageView extends AttachCallback {
    public final androidx.lifecycle.Lifecycle lifecycleOwner;
    public final FragmentActivity activity;
    public final BaseViewJmaReportPageBinding binding;
    public final SlideAnimator transition;
    public final LayoutViewPool layoutHelper;
    public final EarthquakeAdapter adapter;
    public final BackPressCallback backCallback;
    public final ReportLifecycleHelper lifecycleHelper;
    public final EarthquakeListObserver dataObserver;
    /**
     * Target state of the slide, set before the animator starts or reverses so the end handler can
     * read where the panel should rest.
     */
    public boolean detailsShown;
    /**
     * Holders that are bound and not yet recycled; being a set, rebinding the same holder does not
     * add it twice.
     */
    public final HashSet<ListViewHolder> boundHolders;
    // summary 标题颜色
    public int titleColor;
    // summary 辅助文字颜色
    public int subColor;
    /**
     * Multiplier on the base text sizes in styleItem; 1 gives 16 dip titles and 15 dip for the
     * time and description.
     */
    public float textScale;

    public JmaReportPageView(ViewGroup parent, androidx.lifecycle.Lifecycle lifecycleOwner) {
        super();
        this.transition = new SlideAnimator();
        this.boundHolders = new HashSet<>();
        this.titleColor = Color.BLACK;
        this.subColor = Color.BLACK;
        this.textScale = 1F;
        this.dataObserver = new EarthquakeListObserver();
        this.adapter = new EarthquakeAdapter();
        this.backCallback = new BackPressCallback();
        this.lifecycleHelper = new ReportLifecycleHelper();

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        this.binding = BaseViewJmaReportPageBinding.inflate(inflater, parent, true);
        this.lifecycleOwner = lifecycleOwner;
        // The parent's context must be a FragmentActivity, otherwise this cast throws; the
        // activity is needed to register the back callback.
        this.activity = (FragmentActivity) parent.getContext();

        attach(this.binding.getRoot());

        this.binding.baseJmaRecyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.VERTICAL, false));
        this.layoutHelper = new LayoutViewPool(R.layout._base_view_jma_earthquake_item, this.binding.baseJmaRecyclerView, 10);
        this.binding.baseJmaRecyclerView.setAdapter(this.adapter);

        // Lifecycle binding runs on the main thread, directly if already there and posted
        // otherwise, so a page built off the main thread gets its observer and web view slightly
        // later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            this.lifecycleHelper.bindLifecycle(this.lifecycleOwner);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    lifecycleHelper.bindLifecycle(lifecycleOwner);
                }
            });
        }

        // At progress p the list moves left by p times the root width; with a 1080 px root and p
        // of 0.5 it sits at -540, and at 1 it is fully off screen.
        this.transition.addProgressListener(new SlideAnimator.ProgressListener() {
            @Override
            public void onProgress(float progress) {
                binding.baseJmaRecyclerView.setTranslationX(-binding.getRoot().getWidth() * progress);
            }
        }, 0, 400, new AccelerateInterpolator());

        // The detail panel starts one root width to the right and reaches 0 at progress 1; its
        // 200–600 range overlaps the list's 0–400, so both move together between 200 and 400.
        this.transition.addProgressListener(new SlideAnimator.ProgressListener() {
            @Override
            public void onProgress(float progress) {
                binding.baseJmaDivDetails.setTranslationX((1 - progress) * binding.getRoot().getWidth());
            }
        }, 200, 600, new DecelerateInterpolator());

        this.transition.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Both views were made visible at start; here the one that is not the target is
                // hidden, and back handling is enabled only if details stay shown.
                binding.baseJmaDivDetails.setVisibility(detailsShown ? View.VISIBLE : View.GONE);
                binding.baseJmaRecyclerView.setVisibility(detailsShown ? View.GONE : View.VISIBLE);
                backCallback.setEnabled(detailsShown);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                binding.baseJmaDivDetails.setVisibility(View.VISIBLE);
                binding.baseJmaRecyclerView.setVisibility(View.VISIBLE);
                // Back presses are not intercepted mid-slide, and hideDetails would refuse anyway
                // while the animator runs.
                backCallback.setEnabled(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled slide still settles visibility and the back callback to match
                // detailsShown.
                onAnimationEnd(animation);
            }
        });

        this.detailsShown = false;
    }

    @Override
    public void onAttached() {
        // Registered with the activity as lifecycle owner, so the dispatcher also drops it when
        // the activity is destroyed.
        activity.getOnBackPressedDispatcher().addCallback(activity, backCallback);
    }

    @Override
    public void onDetached() {
        // Ending a running slide jumps to its final state and runs the end handler, so views are
        // not left half slid while detached.
        this.transition.animator.end();
        this.backCallback.remove();
    }

    /**
     * Titles turn white and secondary text takes the given color; rows already bound are restyled
     * here, and rows bound later pick up the new fields in onBindViewHolder.
     */
    @Override
    public void onProgressChanged(int colorInt) {
        this.titleColor = Color.WHITE;
        this.subColor = colorInt;
        this.textScale = 1F;
        for (ListViewHolder holder : boundHolders) {
            styleItem((BaseViewJmaEarthquakeItemBinding) holder.boundItem, titleColor, subColor, textScale);
        }
        binding.baseJmaProgressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
    }

    @Override
    public void onIndexChanged(int page) {
        // Page selection only asks the shared data manager to refresh when its data is stale;
        // results arrive through dataObserver.
        JmaReportDataManager.INSTANCE.updateIfStale();
    }

    /**
     * Sizes are in dip, multiplied by scale; at scale 1.2 the title becomes 19.2 and the other two
     * become 18.
     */
    public void styleItem(BaseViewJmaEarthquakeItemBinding binding, int titleColor, int subColor, float scale) {
        binding.baseViewJmaTvTitle.setTextColor(titleColor);
        binding.baseViewJmaTvTime.setTextColor(subColor);
        binding.baseViewJmaTvDes.setTextColor(subColor);
        binding.baseViewJmaTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * scale);
        binding.baseViewJmaTvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * scale);
        binding.baseViewJmaTvDes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * scale);
    }

    final class EarthquakeAdapter extends DataListAdapter {
        final JmaReportPageView outer = JmaReportPageView.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Row views come from layoutHelper rather than from the parent argument, so the pool
            // built in the constructor supplies each item layout.
            BaseViewJmaEarthquakeItemBinding binding = BaseViewJmaEarthquakeItemBinding.bind(layoutHelper.obtainView());
            ListViewHolder holder = new ListViewHolder(binding.getRoot());
            // The binding is kept on the holder so onBindViewHolder and onProgressChanged can
            // reach the text views without looking them up again.
            holder.boundItem = binding;
            holder.setItemClickListener(new DetailClickListener(this));
            return holder;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final ListViewHolder holder = (ListViewHolder) viewHolder;
            final EarthquakeItem model = (EarthquakeItem) getItem(position);
            final BaseViewJmaEarthquakeItemBinding binding = (BaseViewJmaEarthquakeItemBinding) holder.boundItem;
            // The model is stored on the holder because DetailClickListener reads it back from
            // boundExtra to open the matching report.
            holder.boundExtra = model;
            styleItem(binding, titleColor, subColor, textScale);
            // Rows are numbered from 1, so position 0 with title Q shows as 1.Q.
            binding.baseViewJmaTvTitle.setText((position + 1) + "." + model.title);
            binding.baseViewJmaTvTime.setText(model.date);
            // List rows hide the description view and show only the title and date.
            binding.baseViewJmaTvDes.setVisibility(View.GONE);
            boundHolders.add(holder);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
            ListViewHolder holder = (ListViewHolder) viewHolder;
            // Dropping recycled holders stops onProgressChanged from restyling views that may be
            // reused for other rows.
            boundHolders.remove(holder);
        }
    }

    private final class BackPressCallback extends OnBackPressedCallback {
        BackPressCallback() {
            // Starts disabled, so back presses pass to other handlers until a slide to the details
            // has ended.
            super(false);
        }

        @Override
        public void handleOnBackPressed() {
            hideDetails();
        }
    }

    private final class EarthquakeListObserver implements Observer<ArrayList<EarthquakeItem>> {
        @Override
        public void onChanged(ArrayList<EarthquakeItem> list) {
            // An empty list is treated as still loading, so the progress bar is shown over it.
            binding.baseJmaProgressBar.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.setItems(list);
        }
    }

    private void hideDetails() {
        // Ignored while a slide runs or while detached, so repeated back presses cannot start a
        // second reverse.
        if (detailsShown && !transition.animator.isRunning() && attached) {
            detailsShown = false;
            transition.animator.reverse();
        }
    }

    void showDetails(EarthquakeItem item) {
        // Same guards as hideDetails; the flag is set before start so the start and end handlers
        // see the new target.
        if (!detailsShown && !transition.animator.isRunning() && attached) {
            detailsShown = true;
            transition.animator.start();
            // The report page loads while the panel slides in.
            binding.baseJmaDivDetails.loadUrl(item.link);
            Log.d("j", "_JmaReportPageHelper.showDetails: " + item.link);
        }
    }

    private final class ReportLifecycleHelper extends _LifecycleHelper {
        ReportLifecycleHelper() {
            super("_JmaReportPageHelper");
        }

        @Override
        public void onCreate() {
            binding.baseJmaDivDetails.createWebView();
            // observeForever is not tied to any lifecycle, so onDestroy must remove dataObserver,
            // or the shared manager keeps a reference to this page.
            JmaReportDataManager.INSTANCE.liveData.observeForever(dataObserver);
        }

        @Override
        public void onResume() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onDestroy() {
            // Mirrors onCreate by tearing down the web view and the observer registered there.
            binding.baseJmaDivDetails.destroyWebView();
            JmaReportDataManager.INSTANCE.liveData.removeObserver(dataObserver);
        }
    }
}
