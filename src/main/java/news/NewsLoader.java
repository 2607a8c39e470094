/*
 * Loads pages of news items from a remote JSON feed and exposes them, with a loading state,
 * through two LiveData fields. fetchNews builds the request URL from the current city and the
 * device language, marks the state LOADING and hands the URL and callback to the FeedFetcher. The
 * callback parses the response with Gson into NewsItem objects, appends the ones not already held
 * and sets LOADED, NO_MORE_DATA or FAILED. In each of those three outcomes, resetTask is posted on
 * the main-looper handler to put the state back to NONE after FETCH_DELAY_MILLS. location must be
 * assigned before the first fetch.
 */
package news;

import static news.NewsConstants.DEFAULT_VALUE;
import static news.NewsConstants.FETCH_DELAY_MILLS;
import static news.NewsConstants.FETCH_NUM;
import static news.NewsConstants.STATE_FAILED;
import static news.NewsConstants.STATE_LOADED;
import static news.NewsConstants.STATE_LOADING;
import static news.NewsConstants.STATE_NONE;
import static news.NewsConstants.STATE_NO_MORE_DATA;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import fenvaro.lib.weather.ui_helper.api.json._JsonMsmNews;

import me.FeedFetcher;

import com.google.gson.stream.JsonReader;

import weather.CityData;
import weather.WeatherProvider;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

public final class NewsLoader {
    /**
     * Starts at STATE_NONE, so the first fetchNews call is accepted.
     */
    public final MutableLiveData<Integer> state = new MutableLiveData<>(STATE_NONE);
    /**
     * Accumulates every page fetched so far, and its size is used as the skip offset for the next
     * request.
     */
    public final MutableLiveData<ArrayList<NewsItem>> newsList = new MutableLiveData<>(new ArrayList<>());

    public final FeedFetcher<ArrayList<NewsItem>> loader = new FeedFetcher<>();

    public WeatherProvider location;

    /**
     * The anonymous classes read handler only when they run, so declaring handler further down is
     * fine once construction has finished.
     */
    public final FeedFetcher.FeedFetchListener<ArrayList<NewsItem>> callback = new FeedFetcher.FeedFetchListener<ArrayList<NewsItem>>() {
        @Override
        public ArrayList<NewsItem> parse(InputStream in) throws Exception {
            // Held outside the try so that the finally block can close it even when parsing fails.
            JsonReader reader = null;
            _JsonMsmNews data;
            try {
                reader = new JsonReader(new InputStreamReader(in));
                data = (_JsonMsmNews) new Gson().fromJson(reader, _JsonMsmNews.class);
            } catch (Exception e) {
                // The exception is logged and rethrown rather than swallowed, leaving the fetcher
                // to handle the failure.
                Log.e("c", "_MsmNewsData.parseInputStream: ", e);
                throw e;
            } finally {
                // Errors while closing the reader are ignored; closing the stream may still throw
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }
                if (in != null) {
                    in.close();
                }
            }
            // Each sub-card becomes one NewsItem, in the order the feed returns them.
            ArrayList<NewsItem> ret = new ArrayList<>(data.subCards.size());
            for (int i = 0; i < data.subCards.size(); i++) {
                _JsonMsmNews.SubCards subcard = data.subCards.get(i);
                final String miniature;
                // The thumbnail is the first image's URL, or null when the card has no images.
                if (subcard.images == null || subcard.images.isEmpty()) {
                    miniature = null;
                } else {
                    miniature = subcard.images.get(0).url;
                }
                // A missing provider leaves both the publisher name and its icon null instead of
                // failing the card.
                String publisher = subcard.provider == null ? null : subcard.provider.name;
                String publisherIconUrl = subcard.provider == null ? null : subcard.provider.logoUrl;
                ret.add(new NewsItem(
                        subcard.id,
                        subcard.publishedDateTime,
                        miniature,
                        subcard.title,
                        subcard.abstract_,
                        publisher,
                        publisherIconUrl,
                        subcard.url
                ));
            }
            return ret;
        }

        @Override
        public void onSucceedResult(ArrayList<NewsItem> data) {
            Log.d("b", "onSucceedResult: " + data.size());
            // Copies the current list so that LiveData receives a new instance and observers see
            // the change.
            ArrayList<NewsItem> list = newsList.getValue() == null ? new ArrayList<>() : new ArrayList<>(newsList.getValue());
            boolean shouldUpdate = false;
            for (NewsItem news : data) {
                // Deduplication relies on NewsItem's equals and scans the whole list, so an item
                // already held from an earlier page is skipped.
                if (!list.contains(news)) {
                    shouldUpdate = true;
                    list.add(news);
                }
            }
            // A page that adds nothing new means the feed is exhausted, and NO_MORE_DATA is
            // reported instead of LOADED.
            if (shouldUpdate) {
                newsList.setValue(list);
                state.setValue(STATE_LOADED);
            } else {
                state.setValue(STATE_NO_MORE_DATA);
            }
            // Success and failure both end in a delayed reset to NONE, so the final state is
            // visible for two seconds before another fetch starts from a neutral state.
            handler.postDelayed(resetTask, FETCH_DELAY_MILLS);
        }

        @Override
        public void onFailedResult() {
            state.setValue(STATE_FAILED);
            handler.postDelayed(resetTask, FETCH_DELAY_MILLS);
        }
    };

    public final Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            // Drops any other pending copy of this task so that repeated posts cause no later,
            // redundant reset.
            handler.removeCallbacks(resetTask);
            // LiveData.setValue must run on the main thread, which is why the task is posted on a
            // main-looper handler.
            state.setValue(STATE_NONE);
        }
    };

    /**
     * Bound to the main looper so that resetTask's setValue call runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 开始加载新闻
     *
     * @return true已开始，false正在加载中
     */
    public boolean fetchNews() {
        // A null state counts as DEFAULT_VALUE (0, the same as STATE_NONE), so only an active
        // LOADING state blocks a new request.
        if ((state.getValue() == null ? DEFAULT_VALUE : state.getValue()) == STATE_LOADING) {
            return false;
        }
        // Cancels a reset pending from the previous fetch, which would otherwise overwrite LOADING
        // with NONE while this request is in flight.
        handler.removeCallbacks(resetTask);
        state.setValue(STATE_LOADING);
        // The skip is the number of items already held. For example, with 50 items loaded and
        // FETCH_NUM 50, the request asks for items 50 to 99.
        String url = _url(newsList.getValue() == null ? DEFAULT_VALUE : newsList.getValue().size());
        loader.fetch(url, callback);
        return true;
    }

    /**
     * Needs location and its current city to be non-null, and combines the coordinates, a market
     * code and the paging values into the request URL.
     */
    private String _url(int skip) {
        CityData current = location.getCurrent();
        double[] latAndLon = {0, 0};
        latAndLon[0] = current.latitude;
        latAndLon[1] = current.longitude;
        // Locale.US keeps the decimal separator as a dot whatever the device locale. For example,
        // 48.8566 and 2.3522 become "48.856600|2.352200".
        String loc = String.format(Locale.US, "%.6f|%.6f", latAndLon[0], latAndLon[1]);

        String lang = Locale.getDefault().getLanguage();
        String c = location.getCurrent().localName;
        String market;
        // The market is chosen from the city's localName together with the device language. For
        // example, "CA" with French gives "fr-ca" and "CA" with any other language gives "en-ca".
        switch (c) {
            // Any unlisted code falls here regardless of where default sits in the switch.
            // Spanish, Russian, French and English map to their own "-xl" market, and anything
            // else maps to "en-xl". For example, "XX" with German gives "en-xl".
            default:
                Log.d("c", "MsmNewsData._market: unsupported market:" + c);
                switch (lang) {
                    case "es":
                    case "ru":
                    case "fr":
                    case "en":
                        market = lang + "-xl";
                        break;
                    default:
                        market = "en-xl";
                        break;
                }
                break;
            case "BE":
                if ("fr".equals(lang)) {
                    market = "fr-be";
                } else {
                    market = "nl-be";
                }
                break;
            case "US":
                if ("es".equals(lang)) {
                    market = "es-us";
                } else {
                    market = "en-us";
                }
                break;
            case "HK":
                market = "zh-hk";
                break;
            case "CA":
                if ("fr".equals(lang)) {
                    market = "fr-ca";
                } else {
                    market = "en-ca";
                }
                break;
            case "IN":
                // For India, Bengali, English, Marathi and Telugu keep their own market, and every
                // other language falls back to "hi-in".
                switch (lang) {
                    case "bn":
                        market = "bn-in";
                        break;
                    case "en":
                        market = "en-in";
                        break;
                    case "mr":
                        market = "mr-in";
                        break;
                    case "te":
                        market = "te-in";
                        break;
                    default:
                        market = "hi-in";
                        break;
                }
                break;
            case "PE":
                market = "es-pe";
                break;
            case "IL":
                market = "he-il";
                break;
            case "VE":
                market = "es-ve";
                break;
            case "RU":
                market = "ru-xl";
                break;
            case "IE":
                market = "en-ie";
                break;
            case "JP":
                market = "ja-jp";
                break;
            case "TH":
                market = "th-th";
                break;
            case "FI":
                market = "fi-fi";
                break;
            case "SE":
                market = "sv-se";
                break;
            case "ZA":
                market = "en-za";
                break;
            case "SG":
                market = "en-sg";
                break;
            case "HU":
                market = "hu-hu";
                break;
            case "AR":
                market = "es-ar";
                break;
            case "PT":
                market = "pt-pt";
                break;
            case "MY":
                market = "en-my";
                break;
            case "TR":
                market = "tr-tr";
                break;
            case "AT":
                market = "de-at";
                break;
            case "SA":
                market = "ar-sa";
                break;
            case "CN":
                market = "zh-cn";
                break;
            case "GR":
                market = "el-gr";
                break;
            case "PL":
                market = "pl-pl";
                break;
            case "KR":
                market = "ko-kr";
                break;
            case "BR":
                market = "pt-br";
                break;
            case "AE":
                if ("en".equals(lang)) {
                    market = "en-ae";
                } else {
                    market = "ar-ae";
                }
                break;
            case "CL":
                market = "es-cl";
                break;
            case "CZ":
                market = "cs-cz";
                break;
            case "IT":
                market = "it-it";
                break;
            case "ID":
                market = "id-id";
                break;
            case "FR":
                market = "fr-fr";
                break;
            case "AU":
                market = "en-au";
                break;
            case "PH":
                market = "en-ph";
                break;
            case "DK":
                market = "da-dk";
                break;
            case "MX":
                market = "es-mx";
                break;
            case "CO":
                market = "es-co";
                break;
            case "NZ":
                market = "en-nz";
                break;
            case "TW":
                market = "zh-tw";
                break;
            case "VN":
                market = "vi-vn";
                break;
            case "NL":
                market = "nl-nl";
                break;
            case "CH":
                if ("fr".equals(lang)) {
                    market = "fr-ch";
                } else {
                    market = "de-ch";
                }
                break;
            case "GB":
                market = "en-gb";
                break;
            case "NO":
                market = "nb-no";
                break;
            case "DE":
                market = "de-de";
                break;
            case "ES":
                market = "es-es";
                break;
        }
        // FETCH_DELAY_MILLS also supplies the timeOut parameter, so changing the reset delay
        // changes the requested server timeout too.
        String url = "https://api.msn.com:443/msn/Feed/me?$top=" + FETCH_NUM + "&$skip=" + skip + "&location=" + loc + "&market=" +
                market +
                "&query=weather,wfw_trending,news&apikey=YOUR_MSN_API_KEY&activityId=YOUR_ACTIVITY_ID&contentType=article,video,slideshow,webcontent&responseSchema=cardview&ocid=weather-verthp-feeds&fdhead=default&queryType=myfeed&timeOut=" + FETCH_DELAY_MILLS + "&WrapOData=false&DisableTypeSerialization=true";
        // Logs the resolved market and skip count next to the final URL, so a request can be
        // traced back to the city that produced it.
        Log.d("c", "MsmNewsData._url:city=" + location.getCurrent().cityName + ",country=" + location.getCurrent().defaultName + ",count=" + skip + ",market=" + market);
        Log.d("c", "MsmNewsData._url: " + url);
        return url;
    }
}
