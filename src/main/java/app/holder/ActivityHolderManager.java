/*
 * Contract that names activity classes, gives an AdApi holder for a start position, and has init,
 * start and release steps.
 */
package app.holder;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import app.ads4.AdApi;

public interface ActivityHolderManager {
    List<Class<? extends Activity>> getActivityClasses();

    AdApi getHolder(int positionStart);

    void init(Context context);

    void release();

    void start();
}
