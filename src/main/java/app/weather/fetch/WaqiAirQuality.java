/*
 * Fetches air quality for a city's coordinates from the WAQI geo feed and caches it as waqi.json
 * under the WorldAqiProject directory, using the same lock, download-to-.new and rotate-to-.old
 * pattern as the forecast loaders. load reuses a file modified within the last hour and otherwise
 * downloads. Every path through load ends by returning readCached, which parses the current file
 * into a WeatherSnapshot.
 */
package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.ApiHttp;
import fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project._JsonAirQualityBean_waqi;

import app.airquality.AirQualityParser;
import app.file.JsonFileReader;
import app.weather.proxy.SponsorApi;
import weather.CityData;
import weather.WeatherSnapshot;
import weather2.WeatherDataApi;

import java.io.File;
import java.io.InputStream;
import java.util.Locale;

public final class WaqiAirQuality extends LoaderRegistry.LoaderBase {

    @Override
    public final boolean isValid(CityData cityData, Object obj) {
        // The snapshot's id is read as a millisecond timestamp: valid when it lies before now and
        // is under 3,600,000 ms old; a null snapshot is invalid.
        WeatherSnapshot weatherSnapshot = (WeatherSnapshot) obj;
        //缓存数据有效期为1个小时
        if (weatherSnapshot != null) {
            long last = weatherSnapshot.id;
            long now = System.currentTimeMillis();
            if (now > last && now < (last + 3600000L)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final WeatherSnapshot readCached(CityData cityData) {
        File dataFile = new File(LoaderUtils.buildCachePath(cityData.cityKey, "WorldAqiProject", new StringBuilder(), "/waqi.json"));
        fileLock.lockFile(dataFile);
        try {
            return AirQualityParser.parseAirQuality((_JsonAirQualityBean_waqi) new JsonFileReader(new WaqiBeanType()).readFile(dataFile), cityData.cityId,
                    dataFile.lastModified(), cityData.timeZone);
        } finally {
            fileLock.unlockFile(dataFile);
        }
    }

    @Override
    public final WeatherSnapshot load(CityData cityData) {
        File dataFile = new File(LoaderUtils.buildCachePath(cityData.cityKey, "WorldAqiProject", new StringBuilder(), "/waqi.json"));
        fileLock.lockFile(dataFile);
        try {
            if (dataFile.exists()) {
                //文件存在并且缓存数据为1个小时内更新的，则直接返回缓存数据
                long last = dataFile.lastModified();
                long now = System.currentTimeMillis();
                if (now > last && now < (last + 3600000L)) {
                    // readCached takes the same file lock while this method still holds it.
                    return readCached(cityData);
                }
            }
            File oldFile = new File(WeatherCacheUtil.cityCachePath(cityData.cityKey, "WorldAqiProject") + "/waqi.old.json");
            File dataFileNew = new File(WeatherCacheUtil.cityCachePath(cityData.cityKey, "WorldAqiProject") + "/waqi.new.json");
            // Coordinates are formatted to seven decimals under Locale.US, so the decimal
            // separator is a dot whatever the device locale; the stream is opened through
            // SponsorApi.
            InputStream inputStream = SponsorApi.openSponsorStream(ApiHttp.base("https://api.waqi.info") + String.format(Locale.US,
                    "/feed/geo:%.7f;%.7f/?token=YOUR_WAQI_TOKEN",
                    cityData.latitude, cityData.longitude));
            // When download returns false, nothing is reported and readCached below returns
            // whatever the existing cache holds.
            if (streamSaver.download(inputStream, dataFileNew)) {
                _JsonAirQualityBean_waqi source = (_JsonAirQualityBean_waqi) new JsonFileReader(new WaqiCacheType()).readFile(dataFileNew);
                // A response counts as good only when the body and its data are non-null and the
                // status equals ok in any letter case; on failure the current file is kept.
                if ((source == null || source.data == null || !"ok".equalsIgnoreCase(source.status))) {
                    WeatherDataApi.collectDatasourceWeatherUpdate(cityData.cityName, "Waqi.AirQuality", false);
                    if (WeatherDataApi.debug) {
                        throw new IllegalStateException("下载天气JSON文件时、校验错误！cityData=" + cityData);
                    }
                } else {
                    // Success is reported before the rotation. A failed rename throws only when
                    // debug is set; otherwise it is ignored and readCached returns whatever the
                    // current file then holds.
                    WeatherDataApi.collectDatasourceWeatherUpdate(cityData.cityName, "Waqi.AirQuality", true);
                    boolean a = !oldFile.exists() || oldFile.delete();
                    boolean b = !dataFile.exists() || dataFile.renameTo(oldFile);
                    boolean c = dataFileNew.renameTo(dataFile);
                    if (WeatherDataApi.debug && !(a && b && c)) {
                        throw new IllegalArgumentException("下载天气JSON文件时、重命名失败！！！！cityData=" + cityData +
                                ", dataFile=" + dataFile.getAbsolutePath() + ", a=" + a + ", b=" + b + " ,c=" + c);
                    }
                }
            }
            //返回缓存中的数据
            return readCached(cityData);
        } finally {
            fileLock.unlockFile(dataFile);
        }
    }
}
