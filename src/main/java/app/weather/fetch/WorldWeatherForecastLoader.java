/*
 * Reads weather alerts from the all-in-one file that the inherited load keeps current, and wraps
 * them with the file's modification time. isValid allows a longer age when there are no alerts
 * than when there are some.
 */
package app.weather.fetch;

import app.airquality.WeatherDataParser;
import app.cache.CachedAlerts;
import app.file.JsonFileReader;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

import java.io.File;
import java.util.ArrayList;

import weather.CityData;
import weather.WeatherAlert;

public final class WorldWeatherForecastLoader extends WorldWeatherBaseLoader<CachedAlerts> {

    @Override
    public final boolean isValid(CityData ignored, CachedAlerts cachedAlerts) {
        ArrayList<WeatherAlert> alertList = cachedAlerts == null ? null : cachedAlerts.alerts;
        long timestamp = cachedAlerts == null ? 0 : cachedAlerts.timestamp;
        long currentTimeMillis = System.currentTimeMillis();
        if (alertList != null && !alertList.isEmpty()) {
            return currentTimeMillis > timestamp && currentTimeMillis < timestamp + 4 * 60 * 60 * 1000;
        } else {
            return currentTimeMillis > timestamp && currentTimeMillis < timestamp + 8 * 60 * 60 * 1000;
        }
    }

    @Override
    public final CachedAlerts readCached(CityData request) {
        String allInOnePath = LoaderUtils.buildCachePath(request.cityKey, "WorldWeatherOnline", new StringBuilder(), "/AllInOne.json");
        File allInOneFile = new File(allInOnePath);
        fileLock.lockFile(allInOneFile);
        try {
            JsonFileReader<_ApiResult_WeatherUpdate> jsonParser = new JsonFileReader<_ApiResult_WeatherUpdate>(new WorldWeatherUpdateTypeD());
            _ApiResult_WeatherUpdate allInOneOfNew = jsonParser.readFile(allInOneFile);
            ArrayList<WeatherAlert> alarmsN = WeatherDataParser.parseAlerts(allInOneOfNew, request.cityId, allInOneFile.lastModified(), request.timeZone);
            // File.lastModified returns 0 for a missing file, so isValid rejects a result built
            // when no cache exists.
            long timestamp = allInOneFile.lastModified();
            return new CachedAlerts(alarmsN, timestamp);
        } finally {
            fileLock.unlockFile(allInOneFile);
        }
    }
}
