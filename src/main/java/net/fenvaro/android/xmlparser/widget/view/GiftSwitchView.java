package net.fenvaro.android.xmlparser.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Icon that cycles through the promoted gift apps, one every few seconds. The gift list is shared
 * by every gift view and the gift page; getCurrentGift() is the gift on show.
 */
public class GiftSwitchView extends AppCompatImageView {
    public static final long SWITCH_INTERVAL = 5000L;

    /** A promoted app: its package, its name and the address of its icon. */
    public static class Gift {
        public String packageName;
        public String title;
        public String iconUrl;

        public Gift(String packageName, String title, String iconUrl) {
            this.packageName = packageName;
            this.title = title;
            this.iconUrl = iconUrl;
        }
    }

    private static final List<Gift> gifts = new ArrayList<>();

    public static synchronized void setGifts(List<Gift> list) {
        gifts.clear();
        if (list != null) {
            gifts.addAll(list);
        }
    }

    public static synchronized List<Gift> getGifts() {
        return new ArrayList<>(gifts);
    }

    private int index = -1;
    private Gift currentGift;
    private boolean released;

    private final Runnable switchTask = new Runnable() {
        @Override
        public void run() {
            showNext();
            if (!released) {
                postDelayed(this, SWITCH_INTERVAL);
            }
        }
    };

    public GiftSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Gift getCurrentGift() {
        return currentGift;
    }

    public void release() {
        released = true;
        removeCallbacks(switchTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!released) {
            removeCallbacks(switchTask);
            switchTask.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(switchTask);
        super.onDetachedFromWindow();
    }

    private void showNext() {
        List<Gift> list = getGifts();
        if (list.isEmpty()) {
            // no gift yet: the view keeps the image its layout gives it
            currentGift = null;
            return;
        }
        index = (index + 1) % list.size();
        currentGift = list.get(index);
        Glide.with(this).load(currentGift.iconUrl).into(this);
    }
}
