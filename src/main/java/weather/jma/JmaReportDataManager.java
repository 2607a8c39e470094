/*
 * Keeps one shared list of press reports in LiveData and treats it as fresh for two hours after a
 * successful load. updateIfStale starts a FeedFetcher download unless one is running or the data
 * is fresh. The parse callback turns matching script lines into EarthquakeItem objects. A
 * non-empty result is published; a failure or an empty list schedules a retry after 2000 ms, which
 * fetches only while liveData has observers. The updating flag and lastUpdateTime are shared
 * across these steps.
 */
package weather.jma;

import fenvaro.lib.weather.weather_data_api.ApiHttp;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;

import me.EarthquakeItem;
import me.FeedFetcher;

public final class JmaReportDataManager {
    public final FeedFetcher<ArrayList<EarthquakeItem>> loader = new FeedFetcher<>();
    /**
     * Starts as an empty list, which the card holder shows as still loading.
     */
    public final MutableLiveData<ArrayList<EarthquakeItem>> liveData = new MutableLiveData<>(new ArrayList<>());
    /**
     * Stays 0 until the first non-empty result, so the first call fetches.
     */
    public long lastUpdateTime = 0;
    /**
     * Set while a fetch is running; both result paths clear it.
     */
    public boolean updating = false;
    public final ReportParseCallback parseCallback;
    public final Handler handler;
    public final ReportUpdateRunnable updateRunnable;
    public static final JmaReportDataManager INSTANCE = new JmaReportDataManager();

    public JmaReportDataManager() {
        parseCallback = new ReportParseCallback();
        handler = new Handler(Looper.getMainLooper());
        updateRunnable = new ReportUpdateRunnable();
    }

    public final void updateIfStale() {
        if (updating) {
            return;
        }
        // A queued retry is dropped because this call either fetches now or finds the data fresh.
        handler.removeCallbacks(updateRunnable);
        Log.d("i", "_JmaReportDataManager.update: lastModified=" + new Date(lastUpdateTime));
        long now = System.currentTimeMillis();
        // Fresh means now lies between lastUpdateTime and lastUpdateTime + 7,200,000 ms (two
        // hours); a clock earlier than the last update counts as stale.
        if (now >= lastUpdateTime && now <= lastUpdateTime + 2 * 3600L * 1000L) {
            return;
        }
        updating = true;
        Log.d("i", "_JmaReportDataManager.update: true");
        loader.fetch(ApiHttp.base("https://www.jma.go.jp") + "/jma/press_list.js", parseCallback);
    }

    private final class ReportParseCallback implements FeedFetcher.FeedFetchListener {
        ReportParseCallback() {
        }

        @Override
        public final Object parse(InputStream inputStream) throws Exception {
            ArrayList<EarthquakeItem> earthquareItems = new ArrayList<>();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            try {
                for (; ; ) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    } else if (readLine.startsWith("array[num++]")) {
                        // Dropping the first 14 characters removes the 12-character marker and two
                        // more, leaving a JSON array whose elements 1 to 5 are read as link, year,
                        // month, day and title; element 0 is not read.
                        JsonElement jsonObject = JsonParser.parseString(readLine.substring(14));
                        String link = jsonObject.getAsJsonArray().get(1).getAsString();
                        String year = jsonObject.getAsJsonArray().get(2).getAsString();
                        String month = jsonObject.getAsJsonArray().get(3).getAsString();
                        String day = jsonObject.getAsJsonArray().get(4).getAsString();
                        String title = jsonObject.getAsJsonArray().get(5).getAsString();
                        EarthquakeItem earthquakeItem = new EarthquakeItem();
                        // The year field is raised by 2018, so "5" gives 2023, followed by month
                        // and day with 年, 月 and 日 suffixes.
                        earthquakeItem.date = (Integer.parseInt(year) + 2018) + "年 " + month + "月 " + day + "日";
                        earthquakeItem.title = title;
                        // Links starting with / get the API base host put in front of them.
                        if (link.startsWith("/")) {
                            link = ApiHttp.base("https://www.jma.go.jp") + link;
                        }
                        earthquakeItem.link = link;
                        earthquareItems.add(earthquakeItem);
                    }
                }
            } catch (Throwable th) {
                Log.e("c", "_JmaReportData.parse: ", th);
            } finally {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                }
            }
            return earthquareItems;
        }

        @Override
        public final void onSucceedResult(Object obj) {
            ArrayList<EarthquakeItem> earthquakeItems = (ArrayList<EarthquakeItem>) obj;
            Log.d("i", "_JmaReportDataManager.onSucceedResult: ");
            // A null or empty list takes the failure path, so it never replaces the current data
            // or moves lastUpdateTime.
            if (earthquakeItems != null && !earthquakeItems.isEmpty()) {
                lastUpdateTime = System.currentTimeMillis();
                liveData.setValue(earthquakeItems);
                updating = false;
                Log.d("i", "_JmaReportDataManager.update: false");
                return;
            }
            onFailedResult();
        }

        @Override
        public final void onFailedResult() {
            Log.d("i", "_JmaReportDataManager.onFailedResult: ");
            updating = false;
            Log.d("i", "_JmaReportDataManager.update: false");
            // Swaps any queued retry for one 2000 ms from now, so repeated failures keep a single
            // pending retry.
            handler.removeCallbacks(updateRunnable);
            handler.postDelayed(updateRunnable, 2000L);
        }
    }

    private final class ReportUpdateRunnable implements Runnable {
        ReportUpdateRunnable() {
        }

        @Override
        public final void run() {
            // Retries only while liveData has observers; otherwise fetching waits for the next
            // updateIfStale call.
            if (liveData.hasObservers()) {
                updateIfStale();
            }
        }
    }
}
