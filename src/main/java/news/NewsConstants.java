/*
 * Integer codes for the news loading states held in a LiveData, plus the page size and the delay
 * before a finished state is reset.
 */
package news;

public final class NewsConstants {
    public static final int DEFAULT_VALUE = 0;
    public static final int FETCH_DELAY_MILLS = 2000;
    public static final int FETCH_NUM = 50;

    public static final int STATE_FAILED = 3;
    public static final int STATE_LOADED = 2;
    public static final int STATE_LOADING = 1;
    public static final int STATE_NONE = 0;
    public static final int STATE_NO_MORE_DATA = 4;

}
