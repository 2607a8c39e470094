/*
 * Base view that lazily creates, hosts and tears down one WebView, keeps its target url, and
 * drives a subclass polling hook. createWebView builds the WebView, whose touch handling can yield
 * move events to a ViewPager ancestor. It adds the WebView directly or inside the subclass
 * wrapper, registers this container in the static instances map under webViewId, applies settings
 * and loads any stored url; destroyWebView undoes this. Attachment, window visibility, creation
 * and destruction all go through updateRefreshTask, which keeps onTick running about every 300 ms
 * only while a WebView exists and the view is attached and visible. webViewId also tags the dialog
 * fragment shown and dismissed through the activity.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Objects;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.radar.WebViewDialogFragment;
import app.weather.pages.AppGlobals;

/**
 * WebView抽象类
 */
public abstract class WebViewContainer extends ConstraintLayout {
    public static final String TAG = WebViewContainer.class.getSimpleName();

    // WebView定时器
    public final Runnable pollRunnable = new Runnable() {
        // onTick runs before rescheduling, so its own duration adds to the 300 ms gap; the loop
        // stops only when updateRefreshTask removes this callback.
        @Override
        public final void run() {
            // 执行子类的轮询方法
            onTick();
            // 移除可能已存在的任务（防止重复添加）
            handler.removeCallbacks(this);
            // 延迟300ms后再次执行当前任务
            handler.postDelayed(this, 300);
        }
    };
    // WebView的标识，多个同类型WebView的标识不同
    public String webViewId;
    /**
     * Null until createWebView succeeds and again after destroyWebView; the methods that use it
     * return early when it is null.
     */
    public WebView webView;
    /**
     * Bound to the main looper, so pollRunnable, and with it onTick, runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    // WebView当前加载的url
    public String url;
    /**
     * Set only when the constructing context is itself a FragmentActivity; when it is null,
     * showWebFragment and hideWebFragment cannot work.
     */
    @SuppressLint("StaticFieldLeak")
    public FragmentActivity activity;

    /**
     * Starts false, so polling waits for the first VISIBLE window callback.
     */
    public boolean visible = false;

    // 维护所有的WebView实例
    public static final HashMap<String, WebViewContainer> instances = new HashMap<>();

    /**
     * The id is the runtime subclass's simple name plus a counter shared by all subclasses. For
     * example, if a subclass Foo is the third container of any kind created, its id is Foo_3.
     */
    public WebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 判断当前Context是否为FragmentActivity，如果是则保存引用（用于后续显示Dialog等操作）
        if (getContext() instanceof FragmentActivity) {
            activity = (FragmentActivity) getContext();
        }
        int count = 0;
        // Locking on instances makes the increment and the id read one atomic step across threads.
        synchronized (instances) {
            instanceCount++;
            count = instanceCount;
            webViewId = getClass().getSimpleName() + "_" + count;
        }
    }

    /**
     * Returns the last url given to loadUrl, not the WebView's own address, which can differ after
     * in-page navigation.
     */
    public String getCurrentUrl(){
        return url;
    }

    /**
     * The dialog receives webViewId as an argument and as its tag, so hideWebFragment can find it
     * by that tag. Without an activity it only shows a toast, and only once AppGlobals.initialized
     * is set.
     */
    public final void showWebFragment() {
        if (activity != null) {
            WebViewDialogFragment fragment = new WebViewDialogFragment();
            Bundle args = new Bundle();
            args.putString("webViewId", webViewId);
            fragment.setArguments(args);

            fragment.show(activity.getSupportFragmentManager(), webViewId);
        } else {
            if (AppGlobals.initialized) {
                Toast.makeText(getContext(), "context不是Activity", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reloads when the WebView already shows the stored url and loads it otherwise, for example
     * after the page navigated away. Does nothing without a url or a WebView.
     */
    public final void refreshUrl() {
        if (url == null) return;
        if (webView != null) {
            if (Objects.equals(webView.getUrl(), url)) {
                webView.reload();
            } else {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * Returning null makes createWebView add the WebView straight into this layout; a subclass can
     * return a group to sit in between.
     */
    public ViewGroup getWrapperGroup() {
        return null;
    }

    public abstract void onWebViewCreated(WebView webView);

    public abstract void onWebViewDestroyed(WebView webView);

    public abstract boolean shouldUseWrapper();

    public abstract void onSetup();

    public abstract void onRelease();

    /**
     * Called from pollRunnable on the main thread roughly every 300 ms while polling is active.
     */
    public abstract void onTick();

    /**
     * The id is spliced unescaped into a single-quoted JS string, so it must not contain a quote.
     * If no element has that id, the script fails inside the page with no report here.
     */
    public final void hideElementById(String id) {
        String js = "javascript:(function(){ console.log('hide:" + id + "');document.getElementById('" +
                id +
                "').style.display='" +
                "none" +
                "';})();";
        loadJavaScript(js);

    }

    /**
     * An unmatched class gives an empty collection, so the loop simply does nothing.
     */
    public final void hideElementsByClass(String className) {
        String js = "javascript:(function(){ console.log('hide:" + className + "');var ele = document.getElementsByClassName('" +
                className +
                "');for (i = 0; i < ele.length; i++) {ele[i].style.display='" +
                "none" +
                "';}})();";
        loadJavaScript(js);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateRefreshTask();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateRefreshTask();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        // Only VISIBLE counts; INVISIBLE and GONE both stop polling.
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == VISIBLE;
        updateRefreshTask();
    }

    /**
     * Dismisses the fragment tagged with webViewId only if it is a WebViewDialogFragment; a
     * missing fragment or activity is ignored.
     */
    public final void hideWebFragment() {
        if (activity != null) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(webViewId);
            if (fragment instanceof WebViewDialogFragment) {
                ((WebViewDialogFragment) fragment).dismiss();
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void createWebView() {
        // A second call while a WebView exists returns at once.
        if (webView != null) {
            return;
        }
        WebView webView = null;
        try {
            webView = new WebView(getContext()) {
                // True if any ancestor is a ViewPager or ViewPager2; false once a parent is not a
                // ViewGroup.
                public final boolean isInsideScrollParent(View view) {
                    ViewParent parent = view.getParent();
                    if (parent instanceof ViewPager || parent instanceof ViewPager2) {
                        return true;
                    } else if (parent instanceof ViewGroup) {
                        return isInsideScrollParent((View) parent);
                    }
                    return false;
                }

                @SuppressLint("ClickableViewAccessibility")
                @Override
                public final boolean onTouchEvent(MotionEvent event) {
                    // On down, parents may not intercept only under a pager; on move under a pager
                    // without originalParent, interception is allowed again and the event declined
                    // so the pager takes the swipe.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        requestDisallowInterceptTouchEvent(isInsideScrollParent(this));
                    }
                    if (event.getAction() == MotionEvent.ACTION_MOVE && isInsideScrollParent(this) && !hasCustomParent()) {
                        requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                    return super.onTouchEvent(event);
                }
            };
        } catch (Throwable t) {
            // Before AppGlobals.initialized a construction failure is only logged and creation is
            // skipped; after it, the error is rethrown wrapped.
            if (!AppGlobals.initialized) {
                Log.e(TAG, "create: ",t );
            } else {
                throw new IllegalStateException(t);
            }
        }
        if(webView == null){
            return;
        }
        this.webView = webView;
        // Both branches insert at index 0, so the view draws beneath any children the layout
        // already has.
        ViewGroup.LayoutParams layoutParams = generateDefaultLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        ViewGroup wrapperGroup = getWrapperGroup();
        if (wrapperGroup == null) {
            this.addView(this.webView, 0, layoutParams);
        } else {
            this.addView(wrapperGroup, 0, layoutParams);
            // This overload takes a width and height, so the WebView fills the wrapper.
            wrapperGroup.addView(this.webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        // The entry is removed in destroyWebView, so the map holds containers whose WebView has
        // been created and not yet destroyed.
        instances.put(webViewId, WebViewContainer.this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // 启用JavaScript

        settings.setTextZoom(100); // 设置文本缩放级别为100%
        webView.getSettings().setGeolocationEnabled(true);
        // Replaces the default user agent entirely, so pages see this fixed string instead of the
        // device's own.
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 10; H8166 Build/52.1.A.3.49; wv)");
        // The subclass hook runs before the stored url loads, so it can configure the WebView
        // first.
        onWebViewCreated(this.webView);
        if (url != null) {
            if (this.webView != null) {
                this.webView.loadUrl(url);
            }
        }
        // Starts polling at once if the view is already attached and visible.
        updateRefreshTask();
    }

    public final void destroyWebView() {
        if (webView == null) return;
        // The subclass hook sees the WebView while it is still usable; loading then stops and the
        // WebView is destroyed before the field is cleared and polling stops.
        onWebViewDestroyed(this.webView);
        instances.remove(webViewId);
        webView.stopLoading();
        webView.destroy();
        webView = null;
        updateRefreshTask();
    }

    public final void loadJavaScript(String js) {
        // Once AppGlobals.initialized is set, a script not starting with "javascript" throws
        // before anything runs. Without a WebView the script is dropped, not queued.
        if (AppGlobals.initialized) {
            if (!js.startsWith("javascript")) {
                throw new IllegalArgumentException("loadJavaScript 的参数应该是个javascript，js=" + js);
            }
        }
        if (webView == null) return;
        webView.loadUrl(js);
    }

    public final void loadUrl(String url) {
        // A null or empty url becomes about:blank; once initialized, anything else must start with
        // http.
        if (TextUtils.isEmpty(url)) {
            url = "about:blank";
        }
        if (AppGlobals.initialized) {
            if (!url.startsWith("http") && !url.equals("about:blank")) {
                throw new IllegalArgumentException("loadUrl 的参数应该是个http/https网址，url=" + url);
            }
        }
        // A url equal to the stored one is ignored, so calling loadUrl twice with the same address
        // loads it once; refreshUrl forces a reload. Without a WebView the url is only stored, and
        // createWebView loads it later.
        if (Objects.equals(this.url, url)) return;
        this.url = url;
        if (url == null) return;
        if (webView == null) return;
        webView.loadUrl(url);
    }

    public final void updateRefreshTask() {
        // Removing before posting keeps a single loop running; post runs the first tick on the
        // next main-loop turn, not after 300 ms.
        if (webView == null || !isAttachedToWindow() || !visible) {
            handler.removeCallbacks(pollRunnable);
        } else {
            handler.removeCallbacks(pollRunnable);
            handler.post(pollRunnable);
        }
    }

    /**
     * Incremented in the constructor under the instances lock and shared by every subclass.
     */
    public static int instanceCount = 0;

    public final WebView getWebView() {
        return webView;
    }

    /**
     * When true, the WebView's touch handling keeps move events instead of yielding them to a
     * pager ancestor.
     */
    public final boolean hasCustomParent() {
        return originalParent != null;
    }

    public ViewGroup originalParent;
    public int originalIndex;
    public ViewGroup.LayoutParams originalLayoutParams;
}
