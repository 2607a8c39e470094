/*
 * Shows the first two volcano and earthquake entries from VolcanoEarthquakeManager in two fixed
 * item slots on a card. The constructor inflates the card and binds CardLifecycleHelper on the
 * main thread; the helper's onCreate registers CardDataObserver on the manager's shared LiveData,
 * and its onDestroy removes it. Each data change shows the progress bar for an empty list and
 * fills or hides both slots through bindSlot. Page selection asks the manager to refresh.
 */
package weather.jma;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import app.scene.AttachCallback;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaEarthquakeCardBinding;
import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaEarthquakeItemBinding;
import fenvaro.lib.weather.ui_helper.utils._LifecycleHelper;

import feed.EarthquakeEntry;

import java.util.ArrayList;

public final class VolcanoEarthquakeCard extends AttachCallback {
    public final androidx.lifecycle.Lifecycle lifecycleOwner;
    public final BaseViewJmaEarthquakeCardBinding binding;
    public final CardDataObserver dataObserver;
    public final CardLifecycleHelper lifecycleHelper;

    public VolcanoEarthquakeCard(ViewGroup parent, androidx.lifecycle.Lifecycle lifecycleOwner) {
        this.dataObserver = new CardDataObserver();
        this.lifecycleHelper = new CardLifecycleHelper();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        this.binding = BaseViewJmaEarthquakeCardBinding.inflate(inflater, parent, true);
        this.lifecycleOwner = lifecycleOwner;

        attach(this.binding.getRoot());

        // Binding happens on the main thread, and is posted if the card is built elsewhere, so
        // observation may start slightly after construction.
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
    }

    @Override
    public void onAttached() {

    }

    @Override
    public void onDetached() {

    }

    @Override
    public void onProgressChanged(int colorInt) {
        // 列表卡片标题固定使用白色字体
        styleItem(binding.baseViewJmaEarthquakeItem0, Color.WHITE, colorInt, 1F);
        styleItem(binding.baseViewJmaEarthquakeItem1, Color.WHITE, colorInt, 1F);
        binding.baseJmaProgressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
    }

    @Override
    public void onIndexChanged(int page) {
        // refresh itself skips the fetch while one is running or while the data is under two hours
        // old, so frequent page switches do not refetch each time.
        VolcanoEarthquakeManager.shared.refresh();
    }

    public void styleItem(BaseViewJmaEarthquakeItemBinding binding, int titleColor, int subColor, float scale) {
        binding.baseViewJmaTvTitle.setTextColor(Color.WHITE);
        binding.baseViewJmaTvTime.setTextColor(subColor);
        binding.baseViewJmaTvDes.setTextColor(subColor);
        // 固定基础字号
        binding.baseViewJmaTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        binding.baseViewJmaTvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        binding.baseViewJmaTvDes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
    }

    /**
     * Fills one slot from the list element at index or hides the slot; with a one-entry list,
     * index 0 shows 1.title with its formatted time and content, and index 1 is out of range so
     * its slot is hidden.
     */
    public static void bindSlot(VolcanoEarthquakeCard self, ArrayList<EarthquakeEntry> list, int index, BaseViewJmaEarthquakeItemBinding binding) {
        if (list.size() > index) {
            final EarthquakeEntry entry = list.get(index);
            // A null element hides the slot just like a missing one.
            if (entry != null) {
                binding.getRoot().setVisibility(View.VISIBLE);
                binding.baseViewJmaTvTitle.setText((index + 1) + "." + entry.title);
                // EarthquakeEntry.formatTime turns the raw updated string into the displayed time.
                binding.baseViewJmaTvTime.setText(EarthquakeEntry.formatTime(entry.updated));
                binding.baseViewJmaTvDes.setText(entry.content);
                // Returning here skips the hide below, which is reached only for a missing or null
                // entry.
                return;
            }
        }

        binding.getRoot().setVisibility(View.GONE);
    }

    private final class CardDataObserver implements Observer<ArrayList<EarthquakeEntry>> {
        @Override
        public void onChanged(ArrayList<EarthquakeEntry> list) {
            // An empty list shows the progress bar, and bindSlot then hides both slots.
            binding.baseJmaProgressBar.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            bindSlot(VolcanoEarthquakeCard.this, list, 0, binding.baseViewJmaEarthquakeItem0);
            bindSlot(VolcanoEarthquakeCard.this, list, 1, binding.baseViewJmaEarthquakeItem1);
        }
    }

    private final class CardLifecycleHelper extends _LifecycleHelper {
        CardLifecycleHelper() {
            super("_JmaVolcanoEarthquakeCardHelper");
        }

        @Override
        public void onCreate() {
            // observeForever has no lifecycle owner, so the matching removal in onDestroy is
            // needed to stop updates and release this card.
            VolcanoEarthquakeManager.shared.entries.observeForever(dataObserver);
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
            VolcanoEarthquakeManager.shared.entries.removeObserver(dataObserver);
        }
    }
}
