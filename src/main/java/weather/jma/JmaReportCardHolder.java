/*
 * Shows up to four press-report rows in an inflated card, fed by the shared JmaReportDataManager.
 * The lifecycle helper subscribes reportObserver to the manager's LiveData on create and removes
 * it on destroy. Each change rebinds the four rows and shows the progress bar while the list is
 * empty. A page index change asks the manager to refresh if its data is stale, and
 * onProgressChanged restyles the rows with the given color.
 */
package weather.jma;

import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.Lifecycle;

import app.scene.AttachCallback;
import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaEarthquakeItemBinding;
import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaReportCardBinding;
import fenvaro.lib.weather.ui_helper.utils._LifecycleHelper;

import java.util.ArrayList;

import me.EarthquakeItem;

public final class JmaReportCardHolder extends AttachCallback {
    public final ReportObserver reportObserver;
    public final BaseViewJmaReportCardBinding binding;
    public final ReportLifecycleHelper lifecycleHelper;
    public final Lifecycle lifecycleOwner;

    public JmaReportCardHolder(ViewGroup parent, Lifecycle lifecycleOwner) {
        this.reportObserver = new ReportObserver();
        this.lifecycleHelper = new ReportLifecycleHelper();
        // Inflates into parent and attaches the root at once, then registers the root through
        // attach.
        this.binding = BaseViewJmaReportCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        this.lifecycleOwner = lifecycleOwner;
        attach(binding.getRoot());
        // Calls bindLifecycle directly when already on the main thread; otherwise it is posted to
        // the main looper.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            lifecycleHelper.bindLifecycle(lifecycleOwner);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    lifecycleHelper.bindLifecycle(lifecycleOwner);
                }
            });
        }
    }

    /**
     * Fills row index from the list when that entry exists and is non-null; the title gets a
     * 1-based number, so index 0 with title "Quake" shows "1.Quake", and the description is
     * hidden. Otherwise the whole row is hidden; 8 is GONE and 0 is VISIBLE.
     */
    public static void bindReportItem(JmaReportCardHolder holder, ArrayList<EarthquakeItem> reports, int index, BaseViewJmaEarthquakeItemBinding binding) {
        if (reports.size() > index) {
            EarthquakeItem item = reports.get(index);
            if (item != null) {
                binding.getRoot().setVisibility(0);
                binding.baseViewJmaTvTitle.setText((index + 1) + "." + item.title);
                binding.baseViewJmaTvTime.setText(item.date);
                binding.baseViewJmaTvDes.setVisibility(8);
                return;
            }
        }
        binding.getRoot().setVisibility(8);
    }

    @Override
    public void onDetached() {
    }

    @Override
    public void onIndexChanged(int index) {
        JmaReportDataManager.INSTANCE.updateIfStale();
    }

    @Override
    public void onProgressChanged(int color) {
        // -1 is opaque white as an ARGB int; the rows' time and description take the given color,
        // and the progress bar is tinted white.
        styleReportItem(binding.baseViewJmaReportItem0, -1, color, 1f);
        styleReportItem(binding.baseViewJmaReportItem1, -1, color, 1f);
        styleReportItem(binding.baseViewJmaReportItem2, -1, color, 1f);
        styleReportItem(binding.baseViewJmaReportItem3, -1, color, 1f);
        binding.baseJmaProgressBar.setIndeterminateTintList(ColorStateList.valueOf(-1));
    }

    /**
     * The title is always white, while time and description take c2; text sizes are 16 and 15 in
     * dp (unit 1).
     */
    public void styleReportItem(BaseViewJmaEarthquakeItemBinding binding, int c1, int c2, float f) {
        binding.baseViewJmaTvTitle.setTextColor(-1);
        binding.baseViewJmaTvTime.setTextColor(c2);
        binding.baseViewJmaTvDes.setTextColor(c2);
        binding.baseViewJmaTvTitle.setTextSize(1, 16);
        binding.baseViewJmaTvTime.setTextSize(1, 15);
        binding.baseViewJmaTvDes.setTextSize(1, 15);
    }

    @Override
    public void onAttached() {
    }

    private final class ReportObserver implements Observer {
        ReportObserver() {
        }

        @Override
        public final void onChanged(Object obj) {
            ArrayList<EarthquakeItem> list = (ArrayList<EarthquakeItem>) obj;
            // The manager's LiveData starts with an empty list, so the spinner stays up until a
            // non-empty result is published.
            binding.baseJmaProgressBar.setVisibility(list.isEmpty() ? 0 : 8);
            bindReportItem(JmaReportCardHolder.this, list, 0, binding.baseViewJmaReportItem0);
            bindReportItem(JmaReportCardHolder.this, list, 1, binding.baseViewJmaReportItem1);
            bindReportItem(JmaReportCardHolder.this, list, 2, binding.baseViewJmaReportItem2);
            bindReportItem(JmaReportCardHolder.this, list, 3, binding.baseViewJmaReportItem3);
        }
    }

    private final class ReportLifecycleHelper extends _LifecycleHelper {
        ReportLifecycleHelper() {
            super("_JmaReportCardHelper");
        }

        @Override
        public final void onCreate() {
            // observeForever has no lifecycle owner, so only the removeObserver call in onDestroy
            // stops updates to this card.
            JmaReportDataManager.INSTANCE.liveData.observeForever(reportObserver);
        }

        @Override
        public final void onDestroy() {
            JmaReportDataManager.INSTANCE.liveData.removeObserver(reportObserver);
        }

        @Override
        public final void onStart() {
        }

        @Override
        public final void onStop() {
        }

        @Override
        public final void onResume() {
        }

        @Override
        public final void onPause() {
        }
    }
}
