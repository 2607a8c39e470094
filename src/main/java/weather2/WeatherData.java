/*
 * Holds one city's cached weather data under seven flags (8, 16, 32, 64, 128, 256, 512), loads
 * each through a per-flag UpdateHelper on worker threads, and reports results to the main thread.
 * setOptions turns a flag mask into tasks on WeatherDataApi.searchExecutor. An update pass
 * (UpdateHelper.runUpdate) checks hasData, may fetch a missing city key through applyCityKeys,
 * loads through the matching loader in dataSources with applyResult, then calls notifySucceed or
 * notifyFailed. Those two merge bits from concurrent passes over a 300 ms window and post one task
 * through mainHandler. The cityData reference is replaced whole under earthquakeTask.lock and then
 * saved through storage.
 */
package weather2;

import app.cache.CachedAlerts;
import app.weather.fetch.LoaderRegistry;
import common.ValueHolder;
import storage.CityStore;
import androidx.core.util.Pair;
import weather.AlertList;
import weather.CityData;
import weather.DailyForecast;
import weather.ForecastBundle;
import weather.HourlyForecast;
import weather.LifeIndex;
import weather.Location2;
import weather.WeatherAlert;
import weather.WeatherProvider;
import weather.WeatherSnapshot;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 代表一个城市的天气数据。
 */
public final class WeatherData implements WeatherProvider {
    /**
     * Replaced as a whole by applyCityKeys and FlagUpdater.updateFlags rather than edited field by
     * field; getCurrent, equals, hashCode and toString all read it.
     */
    public CityData cityData;
    /**
     * Zero while the instance is live; markRemoved stores the removal time in milliseconds, after
     * which setOptions only reads cached data instead of forcing remote loads.
     */
    public long removeTime = 0;

    /**
     * Supplies one loader per flag; hasData, applyCityKeys and applyResult each pick a loader with
     * their own switch, and for every flag except 128, for which applyResult loads nothing, all
     * three pick the same one.
     */
    public final LoaderRegistry dataSources;

    /**
     * 缓存的数据
     */
    public final ArrayList<HourlyForecast> hourlyList = new ArrayList<>();
    /**
     * Filled together with hourlyList from the primary loader's Pair for flag 8; each list is
     * replaced only when the new one is non-null and non-empty.
     */
    public final ArrayList<DailyForecast> dailyList = new ArrayList<>();
    /**
     * DATA_AIR_QUALITY 的数据
     */
    public final ValueHolder airQualityHolder = new ValueHolder();
    /**
     * DATA_WEATHER_ALERT 的数据
     */
    public final ValueHolder indexHolder = new ValueHolder();
    /**
     * DATA_CLOUD_MAP 的数据
     */
    public final ValueHolder cloudHolder = new ValueHolder();
    /**
     * DATA_EARTHQUAKE 的数据
     */
    public final ArrayList<Location2> previewList = new ArrayList<>();
    /**
     * DATA_PREVIEW 的数据。此变量使用前，请synchronized(earthquakeMap)
     */
    public final SparseArray<ForecastBundle> earthquakeMap = new SparseArray<>();
    /**
     * DATA_LIFE_INDEX 的数据。此变量使用前，请synchronized(alertList)
     */
    public final ArrayList<LifeIndex> alertList = new ArrayList<>();

    /**
     * 缓存用持久存储
     */
    public final CityStore storage;

    /**
     * 通知{@link #callbacks}中的回调时为true，此时添加或是移除回调则抛出异常。
     */
    public boolean dispatching = false;

    /**
     * 回调
     */
    public final HashSet<CityUpdateCallback> callbacks = new HashSet<>();
    /**
     * Posts UpdateSucceededTask and UpdateFailedTask to the main thread, and also serves as the
     * monitor that guards the pending success and failure bit masks.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 待通知更新成功的标志位。不要直接操作，而是使用{@link #notifySucceed(WeatherData, int)}。
     */
    public int pendingSuccessFlags = 0;
    /**
     * 同一时刻只有一个线程负责合并并派发{@link #pendingSuccessFlags}。
     */
    public final ReentrantLock successLock = new ReentrantLock();
    /**
     * 待通知更新失败的标志位（强制从远程获取时）。不要直接操作，而是使用{@link #notifyFailed(WeatherData, int, boolean)}。
     */
    public int pendingFailFlags = 0;
    /**
     * 待通知更新失败的标志位（非强制获取时）。不要直接操作，而是使用{@link #notifyFailed(WeatherData, int, boolean)}。
     */
    public int pendingFailFlagsLocal = 0;
    /**
     * 同一时刻只有一个线程负责合并并派发{@link #pendingFailFlags}和{@link #pendingFailFlagsLocal}。
     */
    public final ReentrantLock failLock = new ReentrantLock();

    /**
     * One helper per flag, each with its own lock, state and throttle time: basicUpdater 8,
     * airQualityUpdater 64, alertUpdater 16, lifeIndexUpdater 32, cloudUpdater 128,
     * earthquakeUpdater 256, previewUpdater 512.
     */
    public final UpdateHelper basicUpdater;
    public final UpdateHelper airQualityUpdater;
    public final UpdateHelper alertUpdater;
    public final UpdateHelper lifeIndexUpdater;
    public final UpdateHelper cloudUpdater;
    public final UpdateHelper earthquakeUpdater;
    public final UpdateHelper previewUpdater;
    /**
     * Its lock guards both replacements of cityData, and its notifyTask saves the current cityData
     * through storage.
     */
    public final FlagUpdater earthquakeTask;
    public final WeatherDataHolder previewTask;

    /**
     * Runs update passes for a single flag of its owner and publishes each pass's progress as an
     * Integer in state.
     */
    public static final class UpdateHelper {
        public final WeatherData owner;
        public final int flag;

        public final Object stateLock = new Object();
        /**
         * Admits one pass at a time per helper; runUpdate uses tryLock, so a call that arrives
         * while a pass is running returns at once without loading or notifying anything.
         */
        public final ReentrantLock updateLock = new ReentrantLock();
        /**
         * Posted values: 0 when idle or reset, 1 while a pass runs, 5 when valid data was already
         * held, 3 when loading produced valid data, 4 when it did not.
         */
        public final MutableLiveData<Integer> state = new MutableLiveData<>();
        /**
         * Start time, in milliseconds, of the last forced pass that ended without valid data; used
         * to space out later forced failures. Starts at 0.
         */
        public long lastUpdateTime;

        public final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Puts state back to 0; runUpdate schedules it 2000 ms after each pass and cancels it when
         * a new pass starts, so 3, 4 or 5 stay visible for about two seconds.
         */
        public final Runnable resetTask = new Runnable() {
            @Override
            public void run() {
                state.postValue(0);
            }
        };

        public UpdateHelper(WeatherData owner, int flag) {
            this.owner = owner;
            this.flag = flag;
            state.postValue(0);
        }

        /**
         * Performs one pass for helper.flag: if hasData already holds, it reports success after a
         * one-second pause; otherwise it may fetch a city key, loads through applyResult, and
         * reports success or failure by checking hasData again. isForce selects remote loading and
         * the failure mask used by notifyFailed.
         */
        public static void runUpdate(UpdateHelper helper, boolean isForce) {
            if (!helper.updateLock.tryLock()) {
                return;
            }
            try {
                // 更新数据
                helper.handler.removeCallbacks(helper.resetTask);
                // The pending reset was cancelled just before, so a reset left over from the
                // previous pass cannot turn this 1 back to 0 while the pass is running.
                helper.state.postValue(1);

                boolean hasData = helper.owner.hasData(helper.flag);
                if (hasData) {
                    try {
                        // Cached-data path: the pass still waits one second before posting 5; an
                        // interrupt only cuts the wait short.
                        Thread.sleep(1000);
                    } catch (InterruptedException ignore) {}

                    // 已有缓存数据
                    helper.state.postValue(5);
                    notifySucceed(helper.owner, helper.flag);
                } else {
                    // Stays false when isForce is false, so a non-forced pass always reads the
                    // cache in applyResult.
                    boolean tryUpdateKey = false;
                    if (isForce) {
                        synchronized (helper.stateLock) {
                            tryUpdateKey = helper.applyCityKeys();
                        }
                    }
                    // Remote loading happens only when the pass is forced and the loader has the
                    // city key it needs; a forced pass without a key falls back to readCached.
                    helper.applyResult(tryUpdateKey && isForce);
                    // Success is decided by hasData again, not by anything applyResult returns.
                    if (helper.owner.hasData(helper.flag)) {
                        helper.state.postValue(3);
                        notifySucceed(helper.owner, helper.flag);
                    } else {
                        // 确保调用远程的时候不频繁
                        if (isForce) {
                            long now = System.currentTimeMillis();
                            long sleepTime = 10000;
                            long nextTime = helper.lastUpdateTime + sleepTime;
                            // Forced failures are spaced out: for example, if the previous forced
                            // failure started 3000 ms earlier, nextTime is 7000 ms away and the
                            // thread sleeps 7000 ms before posting 4.
                            if (now < nextTime) {
                                long remaining = nextTime - now;
                                if (remaining < 0) {
                                    sleepTime = 0;
                                } else if (remaining <= sleepTime) {
                                    sleepTime = remaining;
                                }
                            }
                            // Stored before the sleep, so the next forced pass measures its
                            // spacing from the start of this one's wait.
                            helper.lastUpdateTime = now;

                            if (sleepTime > 0) {
                                try {
                                    Thread.sleep(sleepTime);
                                } catch (InterruptedException ignore) {
                                }
                            }
                        }
                        // Non-forced failures skip the spacing and post 4 at once.
                        helper.state.postValue(4);
                        // isForce is passed as isNetwork, so forced failures collect in
                        // pendingFailFlags and cached-only failures in pendingFailFlagsLocal.
                        notifyFailed(helper.owner, helper.flag, isForce);
                    }
                }
            } finally {
                helper.handler.removeCallbacks(helper.resetTask);
                // Runs on the success and failure paths and also when an exception escapes, so
                // state returns to 0 two seconds after every pass; only a pass that won tryLock
                // reaches this block, so unlock is always paired.
                helper.handler.postDelayed(helper.resetTask, 2000);
                helper.updateLock.unlock();
            }
        }

        /**
         * Makes sure the loader for this flag has the city key it needs: returns true at once if
         * it already has one, otherwise asks the loader to put keys into a map, merges them into a
         * new cityData, saves it asynchronously, and returns whether the key is now present.
         */
        public final boolean applyCityKeys() {
            LoaderRegistry.LoaderBase loader = null;
            // Picks the same loader that applyResult and hasData use for this flag; any flag not
            // listed, including 8, uses primaryLoader.
            switch (flag) {
                case 16: // DATA_LIFE_INDEX
                    loader = owner.dataSources.alertLoader;
                    break;
                case 32: // DATA_WEATHER_ALERT
                    loader = owner.dataSources.forecastLoader;
                    break;
                case 64: // DATA_AIR_QUALITY
                    loader = owner.dataSources.hourlyLoader;
                    break;
                case 128: // DATA_CLOUD_MAP
                    loader = owner.dataSources.cloudMapLoader;
                    break;
                case 256: // DATA_EARTHQUAKE
                    loader = owner.dataSources.airQualityLoader;
                    break;
                case 512: // DATA_PREVIEW
                    loader = owner.dataSources.extraLoader;
                    break;
                default:
                    loader = owner.dataSources.primaryLoader;
                    break;
            }

            if (!loader.lacksKey(owner.cityData)) {
                return true;
            }

            // 获取城市key并更新cityData
            HashMap<String, String> keys = new HashMap<>();
            loader.putCityKey(owner.cityData, keys);
            FlagUpdater updater = owner.earthquakeTask;
            // An empty map means no key was found, so cityData stays as it is, nothing is saved,
            // and the check below sees the same cityData as before.
            if (!keys.isEmpty()) {
                // updater.weatherData is this helper's owner, so this rebuilds the owner's
                // cityData under the same lock updateFlags uses, keeping the two rebuilds from
                // losing each other's changes.
                synchronized (updater.lock) {
                    WeatherData wd = updater.weatherData;
                    CityData dc = wd.cityData;
                    // Only five arguments can change: each of the five named keys replaces its
                    // argument when present in the map, and the old value stays when absent; every
                    // other argument is passed through from dc.
                    wd.cityData = new CityData(
                            dc.cityId,
                            dc.sortOrder,
                            dc.displayName,
                            dc.isOverride,
                            dc.copyChildren(),
                            dc.cityName,
                            dc.isPrimary,
                            dc.utcOffset,
                            dc.timeZoneId,
                            dc.regionName,
                            dc.defaultName,
                            dc.localName,
                            dc.countryCode,
                            dc.latitude,
                            dc.longitude,
                            dc.cityKey,
                            keys.containsKey("_Accu_CityKey") ? keys.get("_Accu_CityKey") : dc.accuCityKey,
                            keys.containsKey("_WorldWeatherOnline_CityKey") ? keys.get("_WorldWeatherOnline_CityKey") : dc.adminArea,
                            keys.containsKey("_WeatherBit_CityKey") ? keys.get("_WeatherBit_CityKey") : dc.adminAreaCode,
                            keys.containsKey("_OpenWeather_CityKey") ? keys.get("_OpenWeather_CityKey") : dc.countryName,
                            keys.containsKey("_LatLon_CityKey") ? keys.get("_LatLon_CityKey") : dc.postalCode,
                            dc.copyExtras()
                    );
                }
                // Saving runs on the search executor after the lock is released, so the save
                // stores whichever cityData is current when it runs.
                WeatherDataApi.searchExecutor.execute(updater.notifyTask);
            }

            // Checked against the new cityData, so true means the added keys satisfy this loader.
            return !loader.lacksKey(owner.cityData);
        }

        /**
         * Loads data for this flag and stores it in the owner: isForce true calls the loader's
         * load, false calls readCached. The 64, 8, 16 and 256 cases keep old data when the result
         * is null or empty; the 32 case replaces it with whatever came back, and the 512 case
         * clears and refills from the returned map.
         */
        public final void applyResult(boolean isForce) {
            switch (flag) {
                case 64: // DATA_AIR_QUALITY
                    // Only a null snapshot is skipped here; any non-null result replaces the held
                    // value.
                    WeatherSnapshot weather = isForce ? owner.dataSources.hourlyLoader.load(owner.cityData) : owner.dataSources.hourlyLoader.readCached(owner.cityData);
                    if (weather != null) {
                        synchronized (owner.airQualityHolder) {
                            owner.airQualityHolder.value = weather;
                        }
                    }
                    break;
                case 8: // DATA_HOURLY_DAILY_WEATHER
                    Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> weathers = isForce ? owner.dataSources.primaryLoader.load(owner.cityData) : owner.dataSources.primaryLoader.readCached(owner.cityData);
                    // The Pair's two halves are stored independently, so a load with hourly data
                    // but an empty daily list updates only hourlyList.
                    ArrayList<HourlyForecast> hourly = weathers.first;
                    if (hourly != null && !hourly.isEmpty()) {
                        synchronized (owner.hourlyList) {
                            owner.hourlyList.clear();
                            owner.hourlyList.addAll(hourly);
                        }
                    }
                    ArrayList<DailyForecast> daily = weathers.second;
                    if (daily != null && !daily.isEmpty()) {
                        synchronized (owner.dailyList) {
                            owner.dailyList.clear();
                            owner.dailyList.addAll(daily);
                        }
                    }
                    break;
                case 32: // DATA_WEATHER_ALERT
                    CachedAlerts index = isForce ? owner.dataSources.forecastLoader.load(owner.cityData) : owner.dataSources.forecastLoader.readCached(owner.cityData);
                    setIndexData(owner, index);
                    break;
                case 16: // DATA_LIFE_INDEX
                    ArrayList<LifeIndex> lifeIndex = isForce ? owner.dataSources.alertLoader.load(owner.cityData) : owner.dataSources.alertLoader.readCached(owner.cityData);
                    if (lifeIndex != null && !lifeIndex.isEmpty()) {
                        synchronized (owner.alertList) {
                            owner.alertList.clear();
                            owner.alertList.addAll(lifeIndex);
                        }
                    }
                    break;
                case 128: // DATA_CLOUD_MAP
                    // Flag 128 loads nothing; in debug mode reaching this case throws instead.
                    if (WeatherDataApi.debug) {
                        throw new IllegalStateException("DATA_CLOUD_MAP数据目前应当已经处于弃用状态");
                    }
                    break;
                case 256: // DATA_EARTHQUAKE
                    ArrayList<Location2> previews = isForce ? owner.dataSources.airQualityLoader.load(owner.cityData) : owner.dataSources.airQualityLoader.readCached(owner.cityData);
                    setAirQuality(owner, previews);
                    break;
                case 512: // DATA_PREVIEW
                    SparseArray<ForecastBundle> earths = isForce ? owner.dataSources.extraLoader.load(owner.cityData) : owner.dataSources.extraLoader.readCached(owner.cityData);
                    setEarthquakes(owner, earths);
                    break;
                default:
                    // Unknown flags are ignored in release builds; in debug mode the message is
                    // built with flagsToString, which throws its own IllegalArgumentException
                    // first when flag has bits outside the seven known ones.
                    if (WeatherDataApi.debug) {
                        throw new IllegalArgumentException("WeatherData.UpdateHelper 传入了不合法的flag:" + flag + ", parse=" + flagsToString(flag));
                    }
                    break;
            }
        }
    }

    /**
     * Rewrites cityData with a new flags value and saves it; its lock is also taken by
     * applyCityKeys, so the two kinds of cityData replacement are serialised.
     */
    public static final class FlagUpdater {
        public final Object lock = new Object();
        public final WeatherData weatherData;

        public FlagUpdater(WeatherData weatherData) {
            this.weatherData = weatherData;
        }

        /**
         * The run method is synchronized on this Runnable, so two saves queued on the executor
         * never run storage.saveCity at the same time.
         */
        public final Runnable notifyTask = new Runnable() {
            @Override
            public synchronized void run() {
                // Reads cityData when it runs, not when it was queued, so several queued saves may
                // all store the latest object.
                weatherData.storage.saveCity(weatherData.cityData);
            }
        };

        /**
         * The flags argument goes into the second CityData constructor argument (sortOrder); every
         * other argument is carried over from the current cityData.
         */
        public final void updateFlags(int flags) {
            synchronized (lock) {
                WeatherData wd = weatherData;
                CityData dc = wd.cityData;
                wd.cityData = new CityData(
                        dc.cityId,
                        flags,
                        dc.displayName,
                        dc.isOverride,
                        dc.copyChildren(),
                        dc.cityName,
                        dc.isPrimary,
                        dc.utcOffset,
                        dc.timeZoneId,
                        dc.regionName,
                        dc.defaultName,
                        dc.localName,
                        dc.countryCode,
                        dc.latitude,
                        dc.longitude,
                        dc.cityKey,
                        dc.accuCityKey,
                        dc.adminArea,
                        dc.adminAreaCode,
                        dc.countryName,
                        dc.postalCode,
                        dc.copyExtras()
                );
            }
            // Queued after the lock is released so the save does not hold up other rebuilds.
            WeatherDataApi.searchExecutor.execute(notifyTask);
        }
    }

    public static final class WeatherDataHolder {
        public final WeatherData weatherData;

        public WeatherDataHolder(WeatherData weatherData) {
            this.weatherData = weatherData;
        }
    }

    /**
     * 构造函数
     * @param cityData 城市对象
     * @param storage 持久存储
     * @param dataSources 数据加载组件
     * @param isForceFetchRemote 是否是强制从远程获取数据
     */
    public WeatherData(CityData cityData, CityStore storage, LoaderRegistry dataSources, boolean isForceFetchRemote) {
        // The constructor runs an update pass synchronously, which can sleep for up to ten seconds
        // plus loading time, so in debug mode building on the main thread throws.
        if (WeatherDataApi.debug && Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException("不能在主线程中实例化WeatherData, cityData=" + cityData.cityName);
        }
        this.cityData = cityData;
        this.dataSources = dataSources;
        this.storage = storage;

        // Each helper gets a distinct flag, which must match the cases in hasData and applyResult.
        this.basicUpdater = new UpdateHelper(this, 8);
        this.airQualityUpdater = new UpdateHelper(this, 64);
        this.alertUpdater = new UpdateHelper(this, 16);
        this.lifeIndexUpdater = new UpdateHelper(this, 32);
        this.cloudUpdater = new UpdateHelper(this, 128);
        this.earthquakeUpdater = new UpdateHelper(this, 256);
        this.previewUpdater = new UpdateHelper(this, 512);
        // Must be assigned before the runUpdate call below, because a forced pass reaches
        // applyCityKeys, which reads owner.earthquakeTask.
        this.earthquakeTask = new FlagUpdater(this);
        this.previewTask = new WeatherDataHolder(this);

        // Fills the flag 8 lists before the constructor returns; the result is reported through
        // notifySucceed or notifyFailed like any other pass.
        UpdateHelper.runUpdate(basicUpdater, isForceFetchRemote);
    }

    /**
     * 保存预警数据到内存中
     * @param list 数据
     */
    public static void setIndexData(WeatherData self, CachedAlerts list) {
        // Replaces the held value even with null, so a later getAlerts returns an empty list and
        // hasData(32) passes null to the loader's isValid.
        synchronized (self.indexHolder) {
            synchronized (self.indexHolder) {
                self.indexHolder.value = list;
            }
        }
    }

    /**
     * 保存地震数据列表到内存中
     * @param list 数据
     */
    public static void setAirQuality(WeatherData self, ArrayList<Location2> list) {
        // Null or empty lists are ignored, so an empty load does not erase the last stored flag
        // 256 data.
        if (list != null && !list.isEmpty()) {
            synchronized (self.previewList) {
                self.previewList.clear();
                self.previewList.addAll(list);
            }
        }
    }

    /**
     * 保存预览数据到内存中
     * @param earths 数据
     */
    public static void setEarthquakes(WeatherData self, SparseArray<ForecastBundle> earths) {
        // The whole map is cleared and refilled from earths, so an empty map removes every held
        // entry.
        synchronized (self.earthquakeMap) {
            self.earthquakeMap.clear();
            for (int i = 0; i < earths.size(); i++) {
                int key = earths.keyAt(i);
                ForecastBundle value = earths.valueAt(i);
                self.earthquakeMap.put(key, value);
            }
        }
    }

    /**
     * 获取地震数据
     * @return 地震数据
     */
    @Override
    public final ArrayList<Location2> getForecasts() {
        // Returns a copy of the flag 256 list taken under the list's monitor, so callers can
        // iterate it while a pass replaces the contents.
        synchronized (previewList) {
            return new ArrayList<>(previewList);
        }
    }

    /**
     * 获取缺少数据的标志位
     * @param flags 待检查的标志位，为空时检查全部
     * @return 缺少数据的标志位
     */
    @Override
    public int getValueFor(int... flags) {
        int origin;
        // With no arguments every known flag is checked: 1016 is 8 + 16 + 32 + 64 + 128 + 256 +
        // 512. Arguments are ORed, so getValueFor(8, 64) checks only those two.
        if (flags.length > 0) {
            origin = 0;
            for (int number : flags) {
                origin = origin | number;
            }
        } else {
            // 全部标志位
            origin = 1016;
        }
        // Each requested flag whose hasData is false is added to the result; for example, with
        // origin 72 and only the flag 64 data missing, the result is 64. Unknown bits in the
        // arguments are dropped.
        int value = 0;
        if ((origin & 8) != 0 && !hasData(8)) {
            value |= 8;
        }
        if ((origin & 64) != 0 && !hasData(64)) {
            value |= 64;
        }
        if ((origin & 16) != 0 && !hasData(16)) {
            value |= 16;
        }
        if ((origin & 32) != 0 && !hasData(32)) {
            value |= 32;
        }
        if ((origin & 128) != 0 && !hasData(128)) {
            value |= 128;
        }
        if ((origin & 256) != 0 && !hasData(256)) {
            value |= 256;
        }
        if ((origin & 512) != 0 && !hasData(512)) {
            value |= 512;
        }

        return value;
    }

    /**
     * 获取预警信息
     * @return 预警信息
     */
    @Override
    public final ArrayList<WeatherAlert> getAlerts() {
        synchronized (indexHolder) {
            CachedAlerts ret = (CachedAlerts) indexHolder.get();
            // A null holder value and a null alerts field both give an empty list; otherwise the
            // caller gets its own list of the alerts.
            return ret == null || ret.alerts == null ? new ArrayList<WeatherAlert>() : new ArrayList<>(ret.alerts);
        }
    }

    /**
     * 按标志位异步更新数据
     * @param flag 更新标志（DATA_* 标志位）
     * @param flags 可变更新标志（DATA_* 标志位）
     */
    @Override
    public final void setOptions(int flag, int... flags) {
        // 已经被移除
        boolean isOutOfDate = removeTime != 0;
        // A removed instance still runs the requested passes; in debug mode it only shows a toast
        // and logs the exception instead of throwing.
        if (isOutOfDate && WeatherDataApi.debug) {
            IllegalStateException ex = new IllegalStateException("在已经移除的WeatherData(" + cityData.cityName + ")实例上调用updateWeatherData(), removeTime=" + new Date(removeTime));
            new Handler(Looper.getMainLooper()).post(new ExpiredDataToastTask(this));
            Log.d("WeatherData", "updateWeatherData: ", ex);
        }

        // flag and flags are ORed into one mask, so a bit given twice still schedules only one
        // task per call.
        int allFlags = flag;
        if (flags.length > 0) {
            for (int flag2 : flags) {
                allFlags = allFlags | flag2;
            }
        }

        if (WeatherDataApi.debug) {
            // flagsToString throws in debug mode when allFlags has bits outside the seven known
            // flags, so such a call fails here before any task is queued.
            Log.d("WeatherData", "updateWeatherData: " + cityData.cityName + ":" + flagsToString(allFlags));
        }

        // 未被移除时才强制从远程获取
        boolean isForceFetchRemote = removeTime == 0;

        // Each set bit queues its own task on the search executor; bits outside the seven flags
        // queue nothing.
        if ((allFlags & 8) != 0) {
            WeatherDataApi.searchExecutor.execute(new BasicUpdateTask(this, isForceFetchRemote));
        }
        if ((allFlags & 64) != 0) {
            WeatherDataApi.searchExecutor.execute(new AirQualityUpdateTask(this, isForceFetchRemote));
        }
        if ((allFlags & 32) != 0) {
            WeatherDataApi.searchExecutor.execute(new LifeIndexUpdateTask(this, isForceFetchRemote));
        }
        if ((allFlags & 16) != 0) {
            WeatherDataApi.searchExecutor.execute(new AlertUpdateTask(this, isForceFetchRemote));
        }
        if ((allFlags & 128) != 0) {
            WeatherDataApi.searchExecutor.execute(new CloudUpdateTask(this, isForceFetchRemote));
        }
        if ((allFlags & 256) != 0) {
            WeatherDataApi.searchExecutor.execute(new EarthquakeTask(this, isForceFetchRemote));
        }
        if ((allFlags & 512) != 0) {
            WeatherDataApi.searchExecutor.execute(new PreviewTask(this, isForceFetchRemote));
        }
    }

    @Override
    public CityData getCurrent() {
        return cityData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        WeatherData that = (WeatherData) o;
        // Two instances are equal when their current cityData objects are equal, so equality can
        // change after cityData is replaced; hashCode follows the same field.
        return cityData.equals(that.cityData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cityData);
    }

    /**
     * Null is ignored, and the HashSet keeps one entry per equal callback.
     */
    public final void addCallback(CityUpdateCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (callbacks) {
            // Checked under the callbacks monitor: while dispatching is true, adding or removing
            // throws ConcurrentModificationException.
            if (dispatching) {
                throw new ConcurrentModificationException("不允许在UpdateDataCallback回调中添加或删除UpdateDataCallback");
            }
            callbacks.add(callback);
        }
    }

    public final void removeCallback(CityUpdateCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (callbacks) {
            if (dispatching) {
                throw new ConcurrentModificationException("不允许在UpdateDataCallback回调中添加或删除UpdateDataCallback");
            }
            callbacks.remove(callback);
        }
    }

    /**
     * 标记为已移除；调试模式下10秒后若仍有回调未移除则提示泄漏。
     */
    public final void markRemoved() {
        // Makes later setOptions calls read only cached data and send failures to the local
        // failure mask.
        removeTime = System.currentTimeMillis();
        if (WeatherDataApi.debug) {
            // Debug-only check: ten seconds after removal, any callback still registered triggers
            // a long toast and an error log naming the city.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!callbacks.isEmpty()) {
                        Toast.makeText(WeatherDataApi.application, "WeatherData已泄漏：" + cityData.cityName, Toast.LENGTH_LONG).show();
                        Log.e("WeatherData", "run: ", new IllegalStateException("WeatherData(" + cityData.cityName + ")对象已经被移除、UI层应当移除注册的监听。removeTime=" + new Date(removeTime) + ", mUpdateDataCallback=" + callbacks));
                    }
                }
            }, 10_000);
        }
    }

    /**
     * Called by the screens right after they merge and fix their copies of the two forecast
     * lists. Those copies are the callers' own, so nothing held here changes or is let go.
     */
    public final void refresh() {
    }

    /**
     * Returns the flag 64 snapshot held in airQualityHolder, cast to WeatherSnapshot.
     */
    public final WeatherSnapshot getAirQuality() {
        return (WeatherSnapshot) airQualityHolder.get();
    }

    /**
     * 获取逐日数据
     * @return 逐日数据
     */
    public final ArrayList<DailyForecast> getDailyList() {
        // Copies are taken under each list's monitor, the same one applyResult holds while
        // clearing and refilling, so a copy never sees a half-replaced list.
        synchronized (dailyList) {
            return new ArrayList<>(dailyList);
        }
    }

    /**
     * 获取逐小时数据
     * @return 逐小时数据
     */
    public final ArrayList<HourlyForecast> getHourlyList() {
        synchronized (hourlyList) {
            return new ArrayList<>(hourlyList);
        }
    }

    /**
     * 获取生活指数
     * @return 生活指数
     */
    public final ArrayList<LifeIndex> getAlertList() {
        synchronized (alertList) {
            return new ArrayList<>(alertList);
        }
    }

    public final SparseArray<ForecastBundle> getEarthquakeMap() {
        synchronized (earthquakeMap) {
            // SparseArray.clone gives a shallow copy, so the ForecastBundle values are shared with
            // the held map.
            return earthquakeMap.clone();
        }
    }

    @Override
    public final String toString() {
        // Joins cityId and cityName with a hyphen.
        return cityData.cityId + "-" + cityData.cityName;
    }

    /**
     * 检查是否包含字段数据
     * @param flag 待检查的标志位
     * @return true包含数据，false不包含数据
     */
    public final boolean hasData(int flag) {
        // Decides whether a flag's data is usable by passing the held data, copied where a getter
        // exists, to that flag's loader's isValid together with cityData; unknown flags give
        // false.
        switch (flag) {
            default:
                return false;

            case 8: { // DATA_HOURLY_DAILY_WEATHER
                ArrayList<HourlyForecast> hourlyList = getHourlyList();
                ArrayList<DailyForecast> dailyList = getDailyList();
                // Both lists are copied separately, then checked as one Pair, so the loader judges
                // the two together.
                Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> value = new Pair<>(hourlyList, dailyList);
                return dataSources.primaryLoader.isValid(cityData, value);
            }

            case 64: { // DATA_AIR_QUALITY
                return dataSources.hourlyLoader.isValid(cityData, getAirQuality());
            }

            case 16: { // DATA_LIFE_INDEX
                return dataSources.alertLoader.isValid(cityData, getAlertList());
            }

            case 128: { // DATA_CLOUD_MAP
                // Flag 128 is checked against whatever cloudHolder holds, cast to AlertList.
                return dataSources.cloudMapLoader.isValid(cityData, (AlertList) cloudHolder.get());
            }

            case 256: { // DATA_EARTHQUAKE
                return dataSources.airQualityLoader.isValid(cityData, getForecasts());
            }

            case 32: { // DATA_WEATHER_ALERT
                // cityData is read once so the check uses one object even if a rebuild replaces
                // cityData meanwhile.
                CityData tag = cityData;
                CachedAlerts alerts;
                synchronized (indexHolder) {
                    alerts = (CachedAlerts) indexHolder.get();
                }
                return dataSources.forecastLoader.isValid(tag, alerts);
            }

            case 512: { // DATA_PREVIEW
                return dataSources.extraLoader.isValid(cityData, getEarthquakeMap());
            }
        }
    }

    /**
     * Records a success bit and lets one thread dispatch the merged mask: the thread that wins
     * successLock waits 300 ms so bits from other passes can collect, then posts them all in one
     * UpdateSucceededTask. For example, flags 8 and 64 finishing within that window arrive as one
     * mask 72.
     */
    public static void notifySucceed(WeatherData self, int flag) {
        synchronized (self.mainHandler) {
            self.pendingSuccessFlags |= flag;
            if (WeatherDataApi.debug) {
                Log.d("WeatherData", "onUpdateSucceed:" + self.cityData.cityName + " " + flagsToString(flag));
            }
        }

        // Threads that lose tryLock return at once; their bit was already added above and goes out
        // with the winner's post.
        if (self.successLock.tryLock()) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
            }

            // Unlocking inside the monitor matters: a bit added after the mask is taken must wait
            // for this monitor, so by then the lock is free and that thread dispatches the bit
            // itself instead of leaving it pending.
            synchronized (self.mainHandler) {
                int flags = self.pendingSuccessFlags;
                self.pendingSuccessFlags = 0;
                self.mainHandler.post(new UpdateSucceededTask(self, flags));
                self.successLock.unlock();
            }
        }
    }

    /**
     * Same merging as notifySucceed with two masks: isNetwork true adds to pendingFailFlags, false
     * to pendingFailFlagsLocal, and one UpdateFailedTask carries both.
     */
    public static void notifyFailed(WeatherData self, int flag, boolean isNetwork) {
        synchronized (self.mainHandler) {
            if (isNetwork) {
                self.pendingFailFlags |= flag;
            } else {
                self.pendingFailFlagsLocal |= flag;
            }
            if (WeatherDataApi.debug) {
                Log.d("WeatherData", "onUpdateFailed:" + self.cityData.cityName + " " + flagsToString(flag));
            }
        }

        if (self.failLock.tryLock()) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
            }

            synchronized (self.mainHandler) {
                int flags = self.pendingFailFlags;
                self.pendingFailFlags = 0;
                int localFlags = self.pendingFailFlagsLocal;
                self.pendingFailFlagsLocal = 0;
                // Both masks are cleared together, so one post may carry forced and cached-only
                // failures at once, and either may be 0.
                self.mainHandler.post(new UpdateFailedTask(self, flags, localFlags));
                self.failLock.unlock();
            }
        }
    }

    public interface CityUpdateCallback {
        void onUpdateFailed(int flags, boolean localUpdate);

        void onUpdateSucceed(int flags);
    }

    /**
     * Turns a flag mask into a comma-separated list of names in a fixed order; for example 72
     * gives "DATA_HOURLY_DAILY_WEATHER, DATA_AIR_QUALITY" and 0 gives an empty string.
     */
    public static String flagsToString(int flag) {
        StringBuilder stringBuilder = new StringBuilder();
        int value = flag;
        if ((value & 8) != 0) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append("DATA_HOURLY_DAILY_WEATHER");
            // Each known bit is cleared after it is named, so value ends up holding only unknown
            // bits.
            value = value & ~8;
        }
        if ((value & 64) != 0) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append("DATA_AIR_QUALITY");
            value = value & ~64;
        }
        if ((value & 32) != 0) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append("DATA_WEATHER_ALERT");
            value = value & ~32;
        }
        if ((value & 16) != 0) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append("DATA_LIFE_INDEX");
            value = value & ~16;
        }
        if ((value & 128) != 0) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append("DATA_CLOUD_MAP");
            value = value & ~128;
        }
        if ((value & 256) != 0) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append("DATA_EARTHQUAKE");
            value = value & ~256;
        }
        if ((value & 512) != 0) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append("DATA_PREVIEW");
            value = value & ~512;
        }
        // Leftover unknown bits throw in debug mode and are dropped otherwise, leaving only the
        // known names in the result.
        if (value != 0) {
            if (WeatherDataApi.debug) {
                throw new IllegalArgumentException("flags 中含有不正确的值:" + value + ", srcFlags=" + flag);
            }
        }
        return stringBuilder.toString();
    }
}
