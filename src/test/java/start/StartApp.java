/*
 * Runs the whole app in one Robolectric test with native graphics on a 360×720 dp xxhdpi screen,
 * using ProviderRunner. The test keeps its own stack of activity controllers. open starts each
 * intent the app fires and stops the screen under it; back destroys the top one and restarts the
 * one below. next polls the application for the next started intent. waitFor advances the main
 * looper in 100 ms steps, with short real sleeps so that background work such as the city search
 * can finish. show draws each screen and returns its text for the final checks.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.fenvaro.weather.base.databinding.ActivityCitiesSearchBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityLocationBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.ui.activity.ActivityLocationSearch;

import app.ui.adapter.LocationSearchAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.BooleanSupplier;

import weatherstub.WeatherStubServer;

/**
 * The start command (README "Start"): the stand-in server, then the app from its launcher through
 * the first run (privacy page, location prompt, skip, city search) to the main screen. Each screen
 * reached is drawn to target/start/NN_Screen.png and its visible text printed.
 */
@RunWith(ProviderRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class StartApp {
    /**
     * Numbers the screenshot files across the whole run, so their names sort in the order the
     * screens were reached.
     */
    private static int shots;

    @BeforeClass
    public static void startStub() throws Exception {
        // Port 0 lets the server pick a free port. Its address is set as a system property before
        // any activity is created.
        System.setProperty("weather.stub.url", WeatherStubServer.start(0).url());
    }

    /** The screens as a phone stacks them: the top one is resumed, the ones under it stopped. */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        // The searched city can be chosen with the start.city property; it defaults to Tokyo.
        String city = System.getProperty("start.city", "Tokyo");
        Application app = RuntimeEnvironment.getApplication();
        show(open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));

        // The launcher screen must start the privacy page within 6 seconds of looper time, or next
        // fails.
        Activity privacy = open(next(6000));
        show(privacy);
        // The agree button is the first Button in the window, found depth-first.
        button(privacy.getWindow().getDecorView()).performClick();   // agree: back to the splash
        back();

        Activity location = open(next(3000));
        show(location);
        binding(location, ActivityLocationBaseBinding.class).skipBtn.performClick();

        Activity main = open(next(3000));
        show(main);

        // With no city stored yet, the main screen itself starts the cities screen.
        Activity manage = open(next(5000));                 // no city yet: the cities screen
        show(manage);
        binding(manage, ActivityWeatherManageBaseBinding.class).searchView.performClick();

        // The intent is kept, because the search result is handed back to the cities screen
        // matched by it.
        Intent searchIntent = next(3000);
        Activity search = open(searchIntent);
        ActivityCitiesSearchBaseBinding searchViews = binding(search, ActivityCitiesSearchBaseBinding.class);
        searchViews.viewSearchTv.setText(city);
        searchViews.btnSearch.performClick();
        RecyclerView results = searchViews.searchRecycler;
        LocationSearchAdapter answer = ((ActivityLocationSearch) search).adapter;
        // The search answers off the main thread, so this waits up to 20 seconds for a first
        // result whose name equals the city, ignoring case.
        waitFor(() -> answer.getItemCount() > 0 && answer.items.get(0).cityName.equalsIgnoreCase(city), 20000);
        show(search);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking a result finishes the search screen with a result.
        waitFor(search::isFinishing, 30000);
        // The result is passed to the cities screen by hand, because the controllers are built
        // separately.
        shadowOf(manage).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        back();
        show(manage);

        // The cities screen finishes itself on back; back() then destroys it and resumes the main
        // screen.
        manage.onBackPressed();                                // back to the main screen
        back();
        idle(3000);
        String shown = show(main);
        // The city must appear as a text line of its own, and a degree sign shows that a
        // temperature was drawn.
        if (!shown.contains("\n  " + city + "\n") || !shown.contains("°")) {
            throw new AssertionError("the main screen does not show " + city + " and its temperature");
        }
        // The application's own start queued the weather bar and the alert check.
        for (String tag : new String[]{"tag_main_bar", "tag_alert"}) {
            // Blocks on the future for the work queued under each tag; an empty list means none
            // was scheduled.
            if (WorkManager.getInstance(app).getWorkInfosByTag(tag).get().isEmpty()) {
                throw new AssertionError("the start queued no " + tag + " work");
            }
        }
    }

    /** Starts the screen the intent names, as the one on top of the stack, stopping the one under. */
    private Activity open(Intent intent) throws Exception {
        // A screen that is already finishing, such as one that started the next and closed, is
        // destroyed rather than stopped, so the stack holds only live screens.
        ActivityController<? extends Activity> under = screens.peek();
        if (under != null && under.get().isFinishing()) {
            screens.pop().pause().stop().destroy();
        } else if (under != null) {
            under.pause().stop();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // The new controller goes on top, so the next open or back acts on it first.
        screens.push(controller);
        idle(300);
        return controller.get();
    }

    /** The top screen has finished: it goes, and the one under it comes back. */
    private void back() throws InterruptedException {
        // Expects a screen under the top one, which is restarted and resumed.
        screens.pop().pause().stop().destroy();
        screens.peek().restart().resume();
        idle(300);
    }

    /** The next screen the app started, waiting up to ms for it. */
    private static Intent next(long ms) throws Exception {
        // A one-element array lets the lambda keep the intent it polled.
        Intent[] found = new Intent[1];
        Application app = RuntimeEnvironment.getApplication();
        // Each poll takes the intent off the application's queue, so it is returned only once.
        waitFor(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null, ms);
        if (found[0] == null) throw new AssertionError("no screen was started");
        return found[0];
    }

    private static <T> T binding(Activity screen, Class<T> type) {
        // Every screen driven here is a BaseActivity, and its viewBinding is cast to the binding
        // class the caller names.
        return type.cast(((BaseActivity<?>) screen).viewBinding);
    }

    /**
     * Depth-first search of the view tree for the first Button; returns null if there is none.
     */
    private static Button button(View view) {
        if (view instanceof Button) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done, long ms) throws InterruptedException {
        // The time limit counts looper time, not wall time: up to ms/100 rounds of 100 ms, each
        // with a 20 ms sleep. It returns as soon as the condition holds, and returns silently when
        // time runs out.
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void idle(long ms) throws InterruptedException {
        // The condition is never true, so idle always advances the full time.
        waitFor(() -> false, ms);
    }

    /** Draws the screen to target/start and prints its visible text. */
    private static String show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // 1080×2160 pixels is 360×720 dp at the xxhdpi factor of 3, matching the configured
        // screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2160, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2160);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2160, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // %02d pads the shot number to two digits, so the fifth screen gives a name starting 05_.
        File file = new File("target/start", String.format("%02d_%s.png", ++shots, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 0 has no effect on the image.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, out);
        }
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + file + ")" + text);
        // The trailing newline lets a "\n  city\n" check match even when the city is the last line
        // collected.
        return text + "\n";
    }

    private static void collect(View view, StringBuilder text) {
        // Only shown, non-empty text views are collected, each on its own indented line, in
        // depth-first order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
