/*
 * Keeps the in-memory city list in step with the city database and runs the tasks around it. init
 * posts a loading state and then, on the search executor, imports rows from two legacy SQLite
 * stores through Migration. It then rebuilds the list with renewWeatherDataList, which builds one
 * WeatherData per stored row, posts progress, sorts the list and posts DataChange.INIT.
 * waitForRenew blocks until the updating flag is cleared under lock. Adds and updates run as
 * UpdateDataTask jobs whose outcome reaches callers through UpdateFuture. CityRepository loads
 * bundled city lists and resolves cities by search.
 */
package weather2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;
import fenvaro.lib.weather.weather_data_api.bean.top_city._JsonLocalTopCityBean;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;

import forecast.weather.live.R;

import app.airquality.WeatherDataParser;
import app.airquality.WeatherParser;
import app.file.JsonFileReader;
import app.locale.DefaultLocaleResolver;
import app.weather.fetch.LoaderRegistry;
import app.weather.proxy.ProxyApi;
import app.weather.proxy.SponsorApi;
import app.weather.util.WeatherHelper;
import app.ui.dialog.WeatherDatabase;
import entity.CityEntityUpdate;
import com.google.gson.reflect.TypeToken;
import androidx.core.util.Pair;
import weather.CityData;
import weather.CityInfo2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * 城市数据管理
 */
public final class WeatherDataModule {

    /**
     * 城市列表
     */
    public static final ArrayList<WeatherData> cities = new ArrayList<>();

    /**
     * 数据变更通知
     */
    public static final androidx.lifecycle.MutableLiveData<DataChange> updateState = new androidx.lifecycle.MutableLiveData<>();

    /**
     * 更新进度
     */
    public static final androidx.lifecycle.MutableLiveData<Pair<Integer, String>> progress = new androidx.lifecycle.MutableLiveData<>(
            new Pair<>(0, ""));
    /**
     * Set by init. Loading, deleting and migration inserts all go through it, so init has to run
     * before any of them.
     */
    public static WeatherDatabase database;
    /**
     * Posts to the main looper. In init's debug branch it carries the self-rescheduling 200 ms
     * task.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by synchronizing on the set itself. notifyUpdateFailed iterates over a copy instead
     * of the live set.
     */
    public static final HashSet<DataUpdateListener> listeners = new HashSet<>();
    /**
     * Held for a whole renewWeatherDataList run, and it is the monitor that waitForRenew waits on.
     */
    public static final Object lock = new Object();
    /**
     * Starts true so that waitForRenew blocks before the first load finishes. It is cleared only
     * at the end of renewWeatherDataList, and init and UpdateStarter.reloadCity set it again.
     */
    public static boolean updating = true;
    /**
     * Replaced on every renew with a registry built for the source returned by getDataSource. Each
     * WeatherData built in that run receives this instance.
     */
    public static LoaderRegistry dataSource;
    /**
     * Serializes reads and writes of the stored newCityId counter between nextCityId and
     * Migration.startMigrate.
     */
    public static final Object newCityIdLock = new Object();

    public static void init() {
        // Created first because both the migrations and the renew queued below use it.
        database = new WeatherDatabase();
        // 至少初始化为 0
        if (LoadStatus.status.getValue() == null)
            LoadStatus.status.postValue(0);
        updating = true;
        // Change code -1 marks the start of loading; DataChange.toString prints it as unknown:-1.
        updateState.postValue(new DataChange(-1));
        // Both migrations run before the renew on the same task, so imported rows are already in
        // the database when the list is rebuilt. force true keeps every loaded city.
        WeatherDataApi.searchExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Migration.startMigrate(Migration.accuSource, "Accu");
                Migration.startMigrate(Migration.wwoSource, "WorldWeatherOnline");
                renewWeatherDataList(true);
            }
        });

        // The task reposts itself from inside the lock and has no stop condition. Once debug is
        // on, it keeps the main thread taking the cities lock every 200 ms.
        if (WeatherDataApi.debug) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 调试：周期性地占用城市列表锁
                    synchronized (cities) {
                        mainHandler.postDelayed(this, 200);
                    }
                }
            });
        }
    }

    /**
     * Copies the listener set under its lock and calls the listeners unlocked, so a listener may
     * add or remove listeners during the callback. code is handed over as the position argument.
     * The calls run on the caller's thread, not on the main thread.
     */
    public static void notifyUpdateFailed(WeatherData city, int code, boolean hasSuchCity) {
        HashSet<DataUpdateListener> cbs;
        synchronized (listeners) {
            cbs = new HashSet<DataUpdateListener>(listeners);
        }
        for (DataUpdateListener callback : cbs) {
            callback.onUpdateDataFailed(city, code, hasSuchCity);
        }
    }

    /**
     * 重新加载已添加的数据管理器
     *
     * @param force true=未保存的城市的数据也会重新加载，false=未保存的城市的数据不会重新加载
     */
    public static void renewWeatherDataList(boolean force) {
        // Start time for the duration log written after the lock is released.
        long cur = System.nanoTime();
        // Holding lock for the whole run keeps two renews from interleaving. A thread entering
        // waitForRenew meanwhile blocks on this monitor, and once the run ends it finds updating
        // false and returns.
        synchronized (lock) {
            updating = true;
            updateState.postValue(new DataChange(-1));

            // 1. 获取数据源
            int source = getDataSource();

            // A fresh registry per run, so a source changed in preferences takes effect on the
            // next renew.
            dataSource = new LoaderRegistry(source);
            // 进度开始
            progress.postValue(new Pair<>(0, ""));

            // 2. 取得数据库中保存的城市
            ArrayList<CityData> dbCities = database.getAllCities();

            // 3. 创建所有线程
            ArrayList<WeatherData> newData = new ArrayList<>();
            // An empty database skips building entirely and jumps progress straight to 100.
            if (!dbCities.isEmpty()) {
                // With more than one city the builds fan out to the pool. A single city is built
                // inline on this thread.
                if (dbCities.size() > 1) {
                    ArrayList<Future<WeatherData>> futures = new ArrayList<>();
                    for (int i = 0; i < dbCities.size(); i++) {
                        // 多线程
                        final CityData cityData = dbCities.get(i);
                        // Each job builds one WeatherData on the search executor's pool and logs
                        // its build time in milliseconds.
                        Callable<WeatherData> callable = new Callable<WeatherData>() {
                            @Override
                            public WeatherData call() throws Exception {
                                Log.d("WeatherDataModule", "renewWeatherDataList.useMultiThreadInit: " + cityData.cityName);
                                long cur = System.nanoTime();
                                WeatherData ret = new WeatherData(cityData, database, dataSource, false);
                                Log.d("WeatherDataModule", "renewWeatherDataList.useMultiThreadInit: " + (System.nanoTime() - cur) / 1000_000f);
                                return ret;
                            }
                        };
                        futures.add(WeatherDataApi.searchExecutor.pool.submit(callable));
                    }

                    // 等待多线程加载结果
                    for (int i = 0; i < futures.size(); i++) {
                        // Futures are joined in submission order, so newData keeps the database
                        // order even when jobs finish out of order.
                        Future<WeatherData> task = futures.get(i);
                        try {
                            // The city name for the progress label is taken by the same index as
                            // the future, so it names the city just finished.
                            String name = "";
                            if (i < dbCities.size()) {
                                name = dbCities.get(i).cityName;
                            }
                            // get blocks until this city's build finishes.
                            newData.add(task.get());
                            // Progress is the share of cities done, truncated. With 3 cities, the
                            // second gives (int)(2/3f*100) = 66 and the third gives 100.
                            progress.postValue(new Pair<>((int) ((newData.size() + 0.0f) / dbCities.size() * 100),
                                    name));
                        } catch (ExecutionException e) {
                            // A failed build leaves the renew as IllegalStateException before
                            // cities is touched, so the old list stays in place.
                            throw new IllegalStateException(e);
                        } catch (InterruptedException e) {

                        }
                    }
                } else {
                    // 单线程
                    for (int i = 0; i < dbCities.size(); i++) {
                        final CityData cityData = dbCities.get(i);
                        // Same construction as the pooled job, done inline, with progress posted
                        // after each city.
                        newData.add(new WeatherData(cityData, database, dataSource, false));
                        progress.postValue(new Pair<>((int) ((newData.size() + 0.0f) / dbCities.size() * 100),
                                cityData.cityName));
                    }
                }
            } else {
                // 进度结束
                progress.postValue(new Pair<>(100, ""));
            }

            // 6. 加载数据
            synchronized (cities) {
                // 非强制时，丢弃原列表中不存在的城市
                if (!force) {
                    // Walks by index because elements are removed in place. The i-- revisits the
                    // slot the next element shifted into, so none is skipped. Membership goes
                    // through WeatherData's equals via contains.
                    for (int i = 0; i < newData.size(); i++) {
                        if (!cities.contains(newData.get(i))) {
                            // A dropped entry is marked removed at once, since it never enters the
                            // list.
                            newData.remove(i).markRemoved();
                            i--;
                        }
                    }
                }

                // 7. 将原数据管理器全部删除
                for (WeatherData oldCity : cities) {
                    // Every old instance is marked removed, even when a matching city is in
                    // newData, because the list is refilled with the new instances.
                    oldCity.markRemoved();
                }
                cities.clear();
                // Clearing and refilling under the same lock means readers of cities see either
                // the old list or the complete new one.
                cities.addAll(newData);

                // 8. 对数据进行排序
                synchronized (cities) {
                    // The lock on cities is reentrant, so taking it again here does not block.
                    Collections.sort(cities, new WeatherDataComparator());
                }
            }

            // 9. 完成
            updateState.postValue(new DataChange(DataChange.INIT));
            // Cleared after INIT is posted. The notifyAll below wakes threads that entered
            // waitForRenew before this run took the lock and are parked in wait.
            updating = false;
            synchronized (lock) {
                lock.notifyAll();
            }
        }

        long time = System.nanoTime() - cur;
        // The average divides by cityCount(), which at this point counts the newly installed list.
        Log.d("WeatherDataModule", "renewWeatherDataList: useTime=" + time / 1000_000f + " avg=" + (time / 1000_000f) / cityCount());
    }

    /**
     * Returns at once when no load is in progress. Otherwise it blocks until renewWeatherDataList
     * calls notifyAll, and an interrupt also ends the wait early.
     */
    public static void waitForRenew() {
        synchronized (lock) {
            if (updating) {
                try {
                    lock.wait();
                } catch (InterruptedException ignore) {
                }
            }
        }
    }

    /**
     * When the list is empty, gives an estimate before loading: one for each legacy database file
     * still present plus the rows in the current database. With both legacy files present and 3
     * stored rows it returns 5.
     */
    public static int cityCount() {
        synchronized (cities) {
            int count = cities.size();
            if (count == 0) {
                // 可能没加载
                count += Migration.accuSource.getDatabaseState();
                count += Migration.wwoSource.getDatabaseState();
                count += database.getCount();
            }
            return count;
        }
    }

    /**
     * Deletes the row by cityId on the search executor and returns immediately. This method does
     * not remove the city from cities.
     */
    public static void deleteCity(@NonNull final CityData cityData) {
        WeatherDataApi.searchExecutor.execute(new Runnable() {
            @Override
            public void run() {
                database.appDatabase.cityDataDao().deleteCity(cityData.cityId);
            }
        });
    }

    @NonNull
    public static ArrayList<WeatherData> copyCities() {
        // A snapshot taken under the list lock, so callers can iterate without holding it. Later
        // list changes do not show in the copy.
        synchronized (cities) {
            return new ArrayList<>(cities);
        }
    }

    /**
     * Only 1 through 4 are accepted. A stored 0 or 7 falls back to ThemeColorIds.mode, which is
     * also the default when nothing is stored.
     */
    public static int getDataSource() {
        // 1. 获取 SharedPreferences 指定的数据源
        int source = WeatherDataApi.getPreferences().getInt("datasource", ThemeColorIds.mode);

        // 2. 无效值时使用默认数据源
        if (source != 1 && source != 2 && source != 3 && source != 4) {
            source = ThemeColorIds.mode;
        }
        return source;
    }

    /**
     * Returns an id above both the stored counter and every loaded cityId, then stores the one
     * after it. A stored 3 with loaded ids 2 and 5 returns 6 and stores 7. Holding newCityIdLock
     * keeps two callers from getting the same id.
     */
    public static int nextCityId() {
        synchronized (newCityIdLock) {
            int id = WeatherDataApi.getPreferences().getInt("newCityId", 1);
            synchronized (cities) {
                for (WeatherData weatherData : cities) {
                    if (id <= weatherData.cityData.cityId) {
                        id = weatherData.cityData.cityId + 1;
                    }
                }
            }
            // apply writes to disk in the background, but later getInt calls on the same
            // preferences already see the new value.
            WeatherDataApi.getPreferences().edit().putInt("newCityId", id + 1).apply();
            return id;
        }
    }

    @Nullable
    public static WeatherData findCity(int cityId) {
        synchronized (cities) {
            for (WeatherData weatherData : cities) {
                if (weatherData.cityData.cityId == cityId) {
                    return weatherData;
                }
            }
            return null;
        }
    }

    /**
     * 在后台线程中添加或更新城市
     *
     * @param city                 需要添加的城市
     * @param initList             添加同时需要一并添加的城市
     */
    public static UpdateFuture requestCity(final CityInfo2 city,
                                           final ArrayList initList,
                                           boolean forceUpdate,
                                           boolean prev,
                                           int replaceIfLocatedCity,
                                           @Nullable UpdateCallback callback) {
        // The future is returned before any work starts. The queued UpdateDataTask reports through
        // it, so callers either await it on a worker thread or rely on the callback.
        final UpdateFuture ret = new UpdateFuture(city, callback);
        WeatherDataApi.searchExecutor.execute(new UpdateDataTask(city, initList, forceUpdate, prev,
                replaceIfLocatedCity, ret));
        return ret;
    }

    /**
     * Change codes posted through updateState. INIT is posted at the end of each renew, and -1
     * while a renew is starting. toString names the codes 1 to 6 and prints any other code after
     * unknown:.
     */
    public static final class DataChange {
        public final static int INIT = 1;

        public final int change;

        public DataChange(int change) {
            this.change = change;
        }

        @NonNull
        @Override
        public final String toString() {
            switch (change) {
                case DataChange.INIT:
                    return "INIT";
                case 2:
                    return "ADD";
                case 3:
                    return "REPLACE_CITY";
                case 4:
                    return "DELETE";
                case 5:
                    return "SORT";
                case 6:
                    return "EDIT_CITY_INFO";
                default:
                    return "unknown:" + change;
            }
        }
    }

    /**
     * Listeners held in the listeners set. notifyUpdateFailed calls onUpdateDataFailed on a copy
     * of that set.
     */
    public interface DataUpdateListener {

        /**
         * 数据加载成功
         */
        void onUpdateDataSucceed(@Nullable WeatherData data, int position);

        /**
         * 数据加载失败
         */
        void onUpdateDataFailed(WeatherData data, int position, boolean hasSuchCity);
    }

    /**
     * Entry points that queue a reload, update or add and return without blocking.
     */
    public static final class UpdateStarter {
        /**
         * 切换数据源并重新加载城市
         *
         * @param dataSource 选中的数据源
         */
        public static void reloadCity(int dataSource) {
            // Set before queueing, so a waitForRenew call made right after this waits instead of
            // reading the previous false.
            updating = true;
            WeatherDataApi.searchExecutor.execute(new SetDatasourceTask(dataSource));
        }

        /**
         * 更新城市
         *
         * @param cityId        更新的城市
         * @param info          更新的城市信息
         * @param callback      回调
         * @return 城市不存在时返回 null
         */
        public static UpdateFuture updateCity(final int cityId,
                                              final CityInfo2 info,
                                              final ArrayList<CityInfo2> initList,
                                              boolean forceUpdate,
                                              @Nullable UpdateCallback callback) {
            // Looks the city up in the loaded list. The existing city's isPrimary becomes prev,
            // and its cityId is passed as replaceIfLocatedCity.
            WeatherData cityData = findCity(cityId);
            if (cityData != null) {
                return requestCity(info, initList, forceUpdate, cityData.cityData.isPrimary, cityId, callback);
            }
            return null;
        }

        /**
         * 添加城市
         *
         * @param city   添加的城市
         */
        public static UpdateFuture addCity(final CityInfo2 city,
                                           final ArrayList<CityInfo2> weathers,
                                           boolean prev,
                                           @Nullable UpdateCallback callback) {
            // Adding never forces an update and passes 0 as replaceIfLocatedCity.
            return requestCity(city, weathers, false, prev, 0, callback);
        }
    }

    /**
     * 本地存储缓存热点查询城市
     */
    public static final class CityRepository {
        /**
         * Keyed by list name and guarded by synchronizing on the map. getTopCityList2 stores its
         * result under TopCityList.
         */
        public static final HashMap<String, ArrayList<CityInfo2>> cityCache = new HashMap<>();

        @WorkerThread
        public static ArrayList<CityInfo2> getTopCityList2() {
            // In debug builds a main-thread call throws, because this reads and parses a raw
            // resource.
            if (WeatherDataApi.debug && Looper.getMainLooper() == Looper.myLooper()) {
                throw new IllegalThreadStateException("不得在主线程调用 getTopCityList()");
            }
            synchronized (cityCache) {
                ArrayList<CityInfo2> cache = cityCache.get("TopCityList");
                // A cached list is returned as the same instance, so all callers share one list.
                if (cache != null) {
                    return cache;
                }
            }
            ArrayList<CityInfo2> ret = null;
            InputStream openStream = WeatherDataApi.application.getResources().openRawResource(R.raw.top_city_list);

            // Parses the bundled top_city_list resource. A null parse result leaves ret null,
            // which is not cached and yields an empty list.
            ArrayList<_JsonLocalTopCityBean> list = new JsonFileReader<ArrayList<_JsonLocalTopCityBean>>(
                    new TypeToken<ArrayList<_JsonLocalTopCityBean>>() {
                    }
            ).readStream(openStream);
            if (list != null) {
                ret = new ArrayList<>();
                for (_JsonLocalTopCityBean value : list) {
                    ret.add(WeatherHelper.toCityModel(value));
                }
            }

            if (ret != null) {
                // Cities whose countryCode matches the default locale's country come first.
                // Collections.sort is stable, so the file order holds within each group: with
                // country US, entries US, FR, US sort as US, US, FR.
                Collections.sort(ret, new Comparator<CityInfo2>() {
                    private final String country = Locale.getDefault().getCountry();

                    @Override
                    public int compare(CityInfo2 o1, CityInfo2 o2) {
                        int p1 = country.equals(o1.countryCode) ? 0 : 1;
                        int p2 = country.equals(o2.countryCode) ? 0 : 1;
                        return p1 - p2;
                    }
                });

                synchronized (cityCache) {
                    cityCache.put("TopCityList", ret);
                }
            }
            return ret != null ? ret : new ArrayList<CityInfo2>(0);
        }

        @Nullable
        @WorkerThread
        public static PlaceNode getCountryCityFolder2() {
            if (WeatherDataApi.debug && Looper.getMainLooper() == Looper.myLooper()) {
                throw new IllegalThreadStateException("不得在主线程调用 getCountryCityFolder()");
            }

            // Only the Japanese language has a bundled folder. Any other language leaves
            // defaultJsonDir at 0 and returns null.
            String language = Locale.getDefault().getLanguage();
            int defaultJsonDir = 0;
            String defaultDirName = null;

            switch (language) {
                case "ja":
                    defaultJsonDir = R.raw.japan_city_list;
                    defaultDirName = "都道府県市町村選択";
                    break;
            }
            if (defaultJsonDir == 0) {
                return null;
            }
            InputStream openStream = WeatherDataApi.application.getResources().openRawResource(defaultJsonDir);
            ArrayList<_JsonLocalTopCityBean> fromJson = new JsonFileReader<ArrayList<_JsonLocalTopCityBean>>(
                    new TypeToken<ArrayList<_JsonLocalTopCityBean>>() {
                    }
            ).readStream(openStream);
            PlaceNode root = new PlaceNode(defaultDirName, 0);
            if (fromJson != null) {
                for (_JsonLocalTopCityBean _jsonLocalTopCityBean : fromJson) {
                    // Each entry's index list gives its three path levels, so it needs at least
                    // three elements.
                    PlaceNode child = root.getOrAddChild(_jsonLocalTopCityBean.index.get(0));
                    PlaceNode child1 = child.getOrAddChild(_jsonLocalTopCityBean.index.get(1));
                    PlaceNode child2 = child1.getOrAddChild(_jsonLocalTopCityBean.index.get(2));

                    CityInfo2 cityBean = WeatherHelper.toCityModel(_jsonLocalTopCityBean);
                    // The city is added to the root and to each node on its path, so every level
                    // lists all the cities beneath it.
                    root.entries.add(cityBean);
                    child.entries.add(cityBean);
                    child1.entries.add(cityBean);
                    child2.entries.add(cityBean);
                }
            }
            return root;
        }

        @Nullable
        @WorkerThread
        public static ArrayList searchCity(boolean useProxy, String query, String lang) {
            long startTime = System.currentTimeMillis();
            String api = ProxyApi.getProxyHost(useProxy);
            ProxyApi.QueryBuilder params = new ProxyApi.QueryBuilder();
            ProxyApi.QueryBuilder.addParam(params, "lang", lang);
            ProxyApi.QueryBuilder.addParam(params, "query", query);
            // The proxy host from getProxyHost gets /accuweather/search with lang and query
            // appended.
            api += "/accuweather/search?" + ProxyApi.QueryBuilder.buildQuery(params);

            InputStream inputStream = ProxyApi.fetchStream(api);
            // Returns null when no stream comes back or parsing fails. An empty JSON array yields
            // an empty list. Wait time and success are recorded only once a stream arrived.
            if (inputStream != null) {
                ArrayList<_JsonCityBean> list = new JsonFileReader<ArrayList<_JsonCityBean>>(
                        new CityListTypeToken()
                ).readStream(inputStream);
                WeatherDataApi.collectProxyWeatherUpdateWait("Accu.Search", startTime);
                WeatherDataApi.collectProxyWeatherUpdate("SEARCH_CITY", "Accu.Search", list != null);
                if (list != null) {
                    ArrayList<CityInfo2> result = new ArrayList<>();
                    for (_JsonCityBean cityBean : list) {
                        result.add(WeatherParser.parseCity(cityBean));
                    }
                    return result;
                }
            }
            return null;
        }

        @Nullable
        @WorkerThread
        public static CityInfo2 searchCityByLatLon2(double lat, double lon) {
            if (WeatherDataApi.debug && Looper.getMainLooper() == Looper.myLooper()) {
                throw new IllegalThreadStateException("不得在主线程调用 searchCityByLatLon()");
            }
            // A position of exactly 0,0 counts as no position and returns null without any
            // request.
            if (lat == 0 && lon == 0) {
                return null;
            }
            CityInfo2 ret;
            // sponsor ^ 1 flips 0 and 1. The keyword search is tried first with the index opposite
            // the sponsor flag and then with the flag itself, so when sponsors show it tries index
            // 0 and then 1.
            int sponsor = SponsorApi.shouldShowSponsor() ? 1 : 0;

            ret = searchWwoKeyword(lat, lon, sponsor ^ 1);
            if (ret != null) return ret;

            ret = searchWwoKeyword(lat, lon, sponsor);
            if (ret != null) return ret;

            // Then comes the latlon search, first with useProxy false and then with true. The
            // first non-null result wins.
            ret = searchWwoLatLon(false, lat, lon);
            if (ret != null) return ret;

            ret = searchWwoLatLon(true, lat, lon);
            if (ret != null) return ret;

            // 均查询失败时，生成一个仅含经纬度的城市
            ret = new CityInfo2();
            // The key embeds the coordinates at 7 decimals with US formatting: 35.6895, 139.6917
            // gives FAKE-35.6895000,139.6917000. Names are left empty and the device time zone is
            // used.
            ret.cityKey = "FAKE-" + String.format(Locale.US, "%.7f,%.7f", lat, lon);
            ret.regionName = "";
            ret.countryCode = "";
            ret.countryName = "";
            ret.adminArea = "";
            ret.cityName = "";
            ret.timeZoneId = TimeZone.getDefault().getID();
            ret.latitude = lat;
            ret.longitude = lon;
            return ret;
        }

        @WorkerThread
        public static CityInfo2 searchWwoLatLon(boolean useProxy, double lat, double lon) {
            String lang = new DefaultLocaleResolver().resolveLocale();
            String api;
            ProxyApi.QueryBuilder params;

            // Locale.US keeps the decimal separator a dot whatever the device locale is.
            String latLon = String.format(Locale.US, "%.7f,%.7f", lat, lon);
            api = ProxyApi.getProxyHost(useProxy);
            params = new ProxyApi.QueryBuilder();
            ProxyApi.QueryBuilder.addParam(params, "lang", lang);
            ProxyApi.QueryBuilder.addParam(params, "latlon", latLon);
            api += "/worldweatheronline/latlon?" + ProxyApi.QueryBuilder.buildQuery(params);

            // Returns the first parsed location, or null when there is no stream or no location in
            // the result. The success flag is recorded whenever a stream arrived.
            InputStream inputStream = ProxyApi.fetchStream(api);
            if (inputStream != null) {
                _ApiResult_LocationSearch fromJson = new JsonFileReader<_ApiResult_LocationSearch>(
                        new TypeToken<_ApiResult_LocationSearch>() {
                        }
                ).readStream(inputStream);
                WeatherDataApi.collectProxyWeatherUpdate("LOCATION", "wwOnline.LatLon", fromJson != null);
                ArrayList<CityInfo2> cityList = WeatherDataParser.parseLocations(fromJson);
                if (cityList != null && !cityList.isEmpty()) {
                    return cityList.get(0);
                }
            }
            return null;
        }

        @WorkerThread
        public static CityInfo2 searchWwoKeyword(double lat, double lon, int idx) {
            // Same parsing as searchWwoLatLon, but it fetches through Api with the coordinate
            // string and idx. The result is recorded as a datasource update rather than a proxy
            // one.
            InputStream inputStream = Api.getWorldWeatherOnlineKeywordCity(
                    String.format(Locale.US, "%.7f,%.7f", lat, lon), idx);
            if (inputStream != null) {
                _ApiResult_LocationSearch fromJson = new JsonFileReader<_ApiResult_LocationSearch>(
                        new TypeToken<_ApiResult_LocationSearch>() {
                        }
                ).readStream(inputStream);
                WeatherDataApi.collectDatasourceWeatherUpdate("LOCATION", "wwOnline.LatLon", fromJson != null);
                ArrayList<CityInfo2> cityList = WeatherDataParser.parseLocations(fromJson);
                if (cityList != null && !cityList.isEmpty()) {
                    return cityList.get(0);
                }
            }
            return null;
        }

        public interface SearchCallback {

            /**
             * 搜索结果回调
             *
             * @param result null or 城市列表
             */
            void onResult(String query, ArrayList<CityInfo2> result);
        }
    }

    public static final class LoadStatus {
        public static final androidx.lifecycle.MutableLiveData<Integer> status = new androidx.lifecycle.MutableLiveData<>();
    }

    /**
     * Hand-off between the worker running an update and its caller. lock[0] is the done flag,
     * guarded by the array's monitor; await blocks on it, and complete and cancel both set it.
     * Both take the future's own monitor, so whichever runs first decides: after cancel, complete
     * drops the result and posts no callback.
     */
    public static final class UpdateFuture {
        public final boolean[] lock = new boolean[1];
        public final Handler handler = new Handler(Looper.getMainLooper());
        public final UpdateCallback callback;
        public final CityInfo2 request;
        /**
         * cancel refuses and returns false once this is true.
         */
        public boolean finished = false;
        public boolean cancelled = false;
        /**
         * Null until complete runs. After an early cancel it stays null, which is then what await
         * returns.
         */
        public WeatherData result;

        public UpdateFuture(CityInfo2 request,
                            @Nullable UpdateCallback callback) {
            this.callback = callback;
            this.request = request;
        }

        @UiThread
        public synchronized boolean cancel() {
            if (finished) {
                return false;
            }
            cancelled = true;
            if (callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCancel(request);
                    }
                });
            }
            synchronized (lock) {
                lock[0] = true;
                lock.notifyAll();
            }
            return true;
        }

        /**
         * 等待线程执行完毕
         *
         * @return 结果
         */
        @WorkerThread
        public WeatherData await() {
            // If complete or cancel already ran, lock[0] is true and this returns without waiting.
            // An interrupt also ends the wait.
            synchronized (lock) {
                if (!lock[0]) {
                    try {
                        lock.wait();
                    } catch (final InterruptedException e) {
                    }
                }
            }
            return result;
        }

        /**
         * Reads the flag under the future's monitor, so a worker sees a cancel made on the UI
         * thread.
         */
        public static boolean isCancelled(UpdateFuture output) {
            synchronized (output) {
                return output.cancelled;
            }
        }

        /**
         * Ignored after cancel. Otherwise it stores the result, posts CallbackDispatchTask to the
         * main thread when a callback exists, and wakes await callers.
         */
        public static void complete(UpdateFuture output, WeatherData result) {
            synchronized (output) {
                if (output.cancelled) {
                    return;
                }
                // The result is stored before the flag is raised, so a woken await always sees it.
                output.result = result;
                if (output.callback != null) {
                    output.handler.post(new CallbackDispatchTask(output));
                }
                synchronized (output.lock) {
                    output.lock[0] = true;
                    output.lock.notifyAll();
                }
            }
        }
    }

    /**
     * onCancel is posted to the main looper by UpdateFuture.cancel.
     */
    public interface UpdateCallback {

        /**
         * 城市数据请求成功
         *
         * @param cityToUpdate          请求更新的城市
         * @param result                更新结果
         */
        void onSucceed(CityInfo2 cityToUpdate, @NonNull WeatherData result);

        /**
         * 城市数据获取失败
         *
         * @param cityToUpdate          请求更新的城市
         */
        void onFailed(CityInfo2 cityToUpdate);

        /**
         * 城市数据请求已取消
         *
         * @param cityToUpdate          请求更新的城市
         */
        void onCancel(CityInfo2 cityToUpdate);
    }

    /**
     * Moves city rows out of the two legacy databases into the current one, one row at a time, and
     * deletes each legacy file afterwards.
     */
    public static final class Migration {
        public static final AccuMigrateSource accuSource;
        public static final WwoMigrateSource wwoSource;

        static {
            accuSource = new AccuMigrateSource();
            wwoSource = new WwoMigrateSource();
        }

        /**
         * 检查是否存在旧版本需要导入
         */
        public static void startMigrate(@NonNull MigrateSource source, String suffix) {
            Log.d("WeatherDataModule", "startMigrate: start");
            // A missing file means nothing to import. Checking first avoids opening the helper,
            // which would create the file.
            if (source.isDatabaseMissing()) {
                Log.i("WeatherDataModule", "startMigrate:return: isDatabaseFileNotExist==true:" + suffix);
                return;
            }
            ArrayList<OldCity> oldCityList = source.getOldCityList();
            // A failed read returns without finish, so the legacy file stays and the import is
            // attempted again on the next init.
            if (oldCityList == null) {
                Log.i("WeatherDataModule", "startMigrate:return: getOldCityList==null:" + suffix);
                return;
            }
            for (final OldCity oldCity : oldCityList) {
                // 1. 更新 newCityId
                int id = oldCity.cityId;
                // Raises the stored newCityId above the imported id so nextCityId cannot hand it
                // out again. An imported id 4 with a stored 2 stores 5; a stored 9 stays as it is.
                synchronized (WeatherDataModule.newCityIdLock) {
                    if (WeatherDataApi.getPreferences().getInt("newCityId", 1) <= id) {
                        WeatherDataApi.getPreferences().edit().putInt("newCityId", id + 1).apply();
                    }

                }
                // 2. 新增记录
                CityData cityData = new CityData(
                        oldCity.cityId,
                        oldCity.sort,
                        oldCity.city.cityName,
                        false,
                        null,
                        oldCity.city.cityName,
                        oldCity.isLocated,
                        oldCity.city.utcOffset,
                        oldCity.city.timeZoneId,
                        oldCity.city.adminArea,
                        oldCity.city.countryName,
                        oldCity.city.countryCode,
                        oldCity.city.regionName,
                        oldCity.city.latitude,
                        oldCity.city.longitude,
                        oldCity.city.cityKey,
                        oldCity.city.accuCityKey,
                        oldCity.city.cityAdminArea,
                        oldCity.city.adminAreaCode,
                        oldCity.city.cityCountryName,
                        oldCity.city.postalCode,
                        null
                );
                // Inserted before the legacy row is deleted, so an interruption between the two
                // steps leaves the city in both stores rather than in neither.
                WeatherDataModule.database.appDatabase.cityDataDao().insertCity(new CityEntityUpdate(cityData));
                // 3. 删除原来的记录
                source.deleteRecord(oldCity.cityId);
                Log.i("WeatherDataModule", "startMigrate: saveCity:" + oldCity.city.cityName);
            }
            // Closes the helper and deletes the legacy file once every row has been handled.
            source.finish();
        }

        /**
         * One city read from a legacy table, carrying its id, located flag and sort order so the
         * imported city keeps them.
         */
        public static final class OldCity {
            public int cityId;
            public boolean isLocated;
            public int sort;
            public CityInfo2 city;

            @NonNull
            @Override
            public String toString() {
                return "unit:" + cityId + "-" + city.cityName;
            }
        }

        //  Accu 旧版本迁移列表
        public static final class AccuMigrateSource implements MigrateSource {
            /**
             * Created lazily by getHelper and closed in finish.
             */
            public AccuDbHelper helper;

            public SQLiteOpenHelper getHelper() {
                if (helper == null) helper = new AccuDbHelper(WeatherDataApi.application);
                return helper;
            }

            @Override
            public synchronized boolean isDatabaseMissing() {
                return !WeatherDataApi.application.getDatabasePath(AccuDbHelper.DB_NAME).exists();
            }

            /**
             * 1 when the file exists, 0 otherwise. cityCount adds this to its estimate before the
             * list is loaded.
             */
            public synchronized int getDatabaseState() {
                return isDatabaseMissing() ? 0 : 1;
            }

            @Nullable
            @Override
            public synchronized ArrayList<OldCity> getOldCityList() {
                SQLiteOpenHelper db = getHelper();
                SQLiteDatabase wdb = db.getReadableDatabase();
                Cursor cursor = null;
                // Placeholder rows are excluded by the query and checked again inside the loop.
                String sql = "SELECT * FROM CityEntity WHERE CityEntity.isCityPlaceHolder IS 0";
                try {
                    cursor = wdb.rawQuery(sql, new String[0]);
                    if (cursor != null) {
                        // Column indexes are looked up once. A column missing under both spellings
                        // throws into the catch below.
                        int c_cityId = getColumnIndex(cursor, "cityId");
                        int c_isLocatedCity = getColumnIndex(cursor, "isLocatedCity");
                        int c_isCityPlaceHolder = getColumnIndex(cursor, "isCityPlaceHolder");
                        int c_sort = getColumnIndex(cursor, "sort");
                        int c_cityKey = getColumnIndex(cursor, "cityKey");
                        int c_cityLocalizedName = getColumnIndex(cursor, "cityLocalizedName");
                        int c_cityEnglishName = getColumnIndex(cursor, "cityEnglishName");
                        int c_cityLatitude = getColumnIndex(cursor, "cityLatitude");
                        int c_cityLongitude = getColumnIndex(cursor, "cityLongitude");
                        int c_regionLocalizedName = getColumnIndex(cursor, "regionLocalizedName");
                        int c_regionEnglishName = getColumnIndex(cursor, "regionEnglishName");
                        int c_countryId = getColumnIndex(cursor, "countryId");
                        int c_countryLocalizedName = getColumnIndex(cursor, "countryLocalizedName");
                        int c_countryEnglishName = getColumnIndex(cursor, "countryEnglishName");
                        int c_adminLocalizedName = getColumnIndex(cursor, "adminLocalizedName");
                        int c_adminEnglishName = getColumnIndex(cursor, "adminEnglishName");
                        int c_timezoneName = getColumnIndex(cursor, "timezoneName");
                        int c_timezoneGmtOffset = getColumnIndex(cursor, "timezoneGmtOffset");

                        ArrayList<OldCity> ret = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            int isPlaceHolder = cursor.getInt(c_isCityPlaceHolder);
                            if (isPlaceHolder != 0) {
                                // 不迁移占位符城市
                                continue;
                            }
                            OldCity oldCity = new OldCity();
                            oldCity.cityId = cursor.getInt(c_cityId);
                            oldCity.isLocated = cursor.getInt(c_isLocatedCity) != 0;
                            oldCity.sort = cursor.getInt(c_sort);
                            oldCity.city = new CityInfo2();
                            oldCity.city.cityName = cursor.getString(c_cityLocalizedName);
                            // Each localized name falls back to its English name when it is null
                            // or empty.
                            if (TextUtils.isEmpty(oldCity.city.cityName)) {
                                oldCity.city.cityName = cursor.getString(c_cityEnglishName);
                            }
                            oldCity.city.adminArea = cursor.getString(c_adminLocalizedName);
                            if (TextUtils.isEmpty(oldCity.city.adminArea)) {
                                oldCity.city.adminArea = cursor.getString(c_adminEnglishName);
                            }
                            oldCity.city.countryName = cursor.getString(c_countryLocalizedName);
                            if (TextUtils.isEmpty(oldCity.city.countryName)) {
                                oldCity.city.countryName = cursor.getString(c_countryEnglishName);
                            }
                            oldCity.city.countryCode = cursor.getString(c_countryId);
                            oldCity.city.regionName = cursor.getString(c_regionLocalizedName);
                            if (TextUtils.isEmpty(oldCity.city.regionName)) {
                                oldCity.city.regionName = cursor.getString(c_regionEnglishName);
                            }
                            oldCity.city.utcOffset = cursor.getDouble(c_timezoneGmtOffset);
                            oldCity.city.timeZoneId = cursor.getString(c_timezoneName);
                            oldCity.city.latitude = cursor.getDouble(c_cityLatitude);
                            oldCity.city.longitude = cursor.getDouble(c_cityLongitude);
                            // The same key fills both cityKey and accuCityKey.
                            oldCity.city.cityKey = oldCity.city.accuCityKey = cursor.getString(c_cityKey);
                            ret.add(oldCity);
                        }

                        return ret;
                    }
                    return null;
                } catch (final Exception e) {
                    Log.e("WeatherDataModule", "_AccuMigrateHelper.getOldCityList: ", e);
                    if (WeatherDataApi.debug) {
                        throw new IllegalStateException("升级数据库失败", e);
                    }
                    return null;
                } finally {
                    if (cursor != null) cursor.close();
                    // The database is closed after every read; the next helper call reopens it.
                    wdb.close();
                }
            }


            @Override
            public synchronized void deleteRecord(int cityId) {
                SQLiteOpenHelper h = getHelper();
                SQLiteDatabase wdb = h.getWritableDatabase();
                // cityId is an int, so the concatenated SQL holds only digits and an optional
                // minus sign.
                SQLiteStatement statement = wdb.compileStatement("DELETE FROM `CityEntity` WHERE cityId" + " = (" + cityId + ")");
                // A failing delete is logged and, without setTransactionSuccessful, rolled back.
                // The migration still carries on with the next row.
                wdb.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    wdb.setTransactionSuccessful();
                } catch (final Exception e) {
                    Log.e("WeatherDataModule", "_AccuMigrateHelper.deleteRecord: " + cityId, e);
                } finally {
                    statement.close();
                    wdb.endTransaction();
                    wdb.close();
                }
            }

            @Override
            public synchronized void finish() {
                // The helper is closed before the file is deleted, so no connection stays on it.
                if (this.helper != null) {
                    this.helper.close();
                }
                // 删除 accu 数据库
                WeatherDataApi.application.getDatabasePath(AccuDbHelper.DB_NAME).delete();
            }
        }

        //  WorldWeatherOnline 旧版本迁移列表
        public static final class WwoMigrateSource implements MigrateSource {

            /**
             * The same file name as WwoDbHelper.DB_NAME, which the helper opens.
             */
            private static final String DB_NAME = "database.fenvaro.worldweatheroline.200803";
            public WwoDbHelper helper;

            public SQLiteOpenHelper getHelper() {
                if (helper == null) helper = new WwoDbHelper(WeatherDataApi.application);
                return helper;
            }

            @Override
            public synchronized boolean isDatabaseMissing() {
                return !WeatherDataApi.application.getDatabasePath(DB_NAME).exists();
            }

            public synchronized int getDatabaseState() {
                return isDatabaseMissing() ? 0 : 1;
            }

            @Nullable
            @Override
            public synchronized ArrayList<OldCity> getOldCityList() {
                SQLiteOpenHelper db = getHelper();
                SQLiteDatabase wdb = db.getWritableDatabase();
                Cursor cursor = null;
                String sql = "SELECT * FROM CityEntity";
                try {
                    cursor = wdb.rawQuery(sql, new String[0]);
                    if (cursor != null) {
                        int c_cityEntityId = getColumnIndex(cursor, "cityEntityId");
                        int c_lat = getColumnIndex(cursor, "lat");
                        int c_lon = getColumnIndex(cursor, "lon");
                        int c_isLocatedCity = getColumnIndex(cursor, "isLocatedCity");
                        int c_sort = getColumnIndex(cursor, "sort");
                        int c_cityNameRenamed = getColumnIndex(cursor, "cityNameRenamed");
                        int c_cityNameOrigin = getColumnIndex(cursor, "cityNameOrigin");
                        int c_cityCountryName = getColumnIndex(cursor, "cityCountryName");
                        int c_cityRegionName = getColumnIndex(cursor, "cityRegionName");
                        int c_utcOffset = getColumnIndex(cursor, "utcOffset");

                        // Presized to the row count of the cursor.
                        ArrayList<OldCity> ret = new ArrayList<>(cursor.getCount());

                        while (cursor.moveToNext()) {
                            OldCity oldCity = new OldCity();
                            // cityEntityId becomes the imported city's id, and deleteRecord
                            // matches on the same column.
                            oldCity.cityId = cursor.getInt(c_cityEntityId);
                            oldCity.isLocated = cursor.getInt(c_isLocatedCity) != 0;
                            oldCity.sort = cursor.getInt(c_sort);
                            oldCity.city = new CityInfo2();
                            // A renamed city name wins over the original when it is non-empty.
                            oldCity.city.cityName = cursor.getString(c_cityNameRenamed);
                            if (TextUtils.isEmpty(oldCity.city.cityName)) {
                                oldCity.city.cityName = cursor.getString(c_cityNameOrigin);
                            }
                            oldCity.city.countryName = cursor.getString(c_cityCountryName);
                            // This table has no country code column, so the country name fills
                            // both fields.
                            oldCity.city.countryCode = oldCity.city.countryName;
                            oldCity.city.regionName = cursor.getString(c_cityRegionName);
                            oldCity.city.utcOffset = cursor.getDouble(c_utcOffset);

                            double lat = cursor.getDouble(c_lat);
                            double lon = cursor.getDouble(c_lon);
                            oldCity.city.latitude = lat;
                            oldCity.city.longitude = lon;
                            // Built from the coordinates at 3 decimals with US formatting:
                            // 51.5074, -0.1278 gives migrate-51.507--0.128.
                            oldCity.city.cityKey = "migrate-" + String.format(Locale.US, "%.3f-%.3f", lat, lon);
                            // There is no Accu key for these cities.
                            oldCity.city.accuCityKey = null;

                            ret.add(oldCity);
                        }

                        return ret;
                    }
                    return null;
                } catch (final Exception e) {
                    // Unlike the Accu source, an error here returns null even in debug builds.
                    Log.e("WeatherDataModule", "_WwoMigrateHelper.getOldCityList: ", e);
                    return null;
                } finally {
                    if (cursor != null) cursor.close();
                    wdb.close();
                }
            }

            @Override
            public synchronized void deleteRecord(int cityId) {
                SQLiteOpenHelper h = getHelper();
                SQLiteDatabase wdb = h.getWritableDatabase();
                SQLiteStatement statement = wdb.compileStatement("DELETE FROM `CityEntity` WHERE cityEntityId" + " = (" + cityId + ")");
                wdb.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    wdb.setTransactionSuccessful();
                } catch (final Exception e) {
                    Log.e("WeatherDataModule", "_WwoMigrateHelper.deleteRecord: " + cityId, e);
                } finally {
                    statement.close();
                    wdb.endTransaction();
                    wdb.close();
                }
            }

            @Override
            public synchronized void finish() {
                if (this.helper != null) {
                    this.helper.close();
                }
                // 删除 WorldWeatherOnline 数据库
                WeatherDataApi.application.getDatabasePath(DB_NAME).delete();
            }
        }

        /**
         * Tries the plain name, then the backtick-quoted one. When neither exists,
         * getColumnIndexOrThrow throws IllegalArgumentException, which the getOldCityList catch
         * blocks handle.
         */
        public static int getColumnIndex(@NonNull Cursor cursor, String columnName) {
            int c = cursor.getColumnIndex(columnName);
            if (c < 0) {
                return cursor.getColumnIndexOrThrow("`" + columnName + "`");
            }
            return c;
        }

        /**
         * startMigrate calls these in order: isDatabaseMissing, then getOldCityList, then
         * deleteRecord for each imported row, and finish last.
         */
        public interface MigrateSource {
            /**
             * 数据库文件是否不存在
             */
            boolean isDatabaseMissing();

            /**
             * 读取旧版本的城市列表
             */
            @Nullable
            @WorkerThread
            ArrayList<OldCity> getOldCityList();

            /**
             * 删除已迁移的记录
             */
            void deleteRecord(int cityId);

            /**
             * 善后工作：关闭并删除旧数据库
             */
            @WorkerThread
            void finish();
        }
    }
}
