package ads.internal;

/**
 * Keys of the ads settings in SdkSettings.flags.
 */
public final class AdFlags {
    /** Boolean: whether the signal web view is set up, reported and retried. */
    public static final String WEBVIEW_INIT_FLAG = "webview_init_enabled";
    /** Integer: how many times a failed signal web view is loaded again. */
    public static final String WEBVIEW_MAX_RETRIES = "webview_init_max_retries";
}
