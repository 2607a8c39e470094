package sunmoon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;

/**
 * Base of the sun and moon trend layout: the icons of each trend, the format of its time texts and
 * the length of the day last shown.
 */
public class SunMoonIcons extends FrameLayout {

    /** Icon of the sun trend; must be set before the sun trend is shown. */
    public int sunIconResId;

    /** Icon of the moon trend; must be set before the moon trend is shown. */
    public int moonIconResId;

    /** Formats the rise and set times; without it the time texts are left as they are. */
    public SimpleDateFormat dateFormat;

    /** Sunset minus sunrise of the last sun trend, in ms; 0 when none is known. */
    public long disSunRiseAndSetTime;

    public SunMoonIcons(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setSimpleDateFormat(SimpleDateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    public final void setDisSunRiseAndSetTime(long time) {
        this.disSunRiseAndSetTime = time;
    }

    public final long getDisSunRiseAndSetTime() {
        return disSunRiseAndSetTime;
    }

    /** Shows one trend view and hides the other. */
    public final void showTrendView(View show, View hide) {
        show.setVisibility(View.VISIBLE);
        hide.setVisibility(View.GONE);
    }
}
