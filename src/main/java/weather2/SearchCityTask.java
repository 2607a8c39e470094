/*
 * Callable that searches cities by keyword through CityRepository.searchCity, caching each
 * non-null result in the shared cityCache under "search:" plus the raw keyword. Each language is
 * tried with searchCity's first argument false, then true: first the resolved locale language,
 * then English, then a direct location-search API call whose JSON WeatherDataParser turns into
 * cities.
 */
package weather2;

import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;
import app.airquality.WeatherDataParser;
import app.locale.RegionalLocaleResolver;
import app.file.JsonFileReader;
import app.weather.proxy.SponsorApi;
import weather.CityInfo2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

public final class SearchCityTask implements Callable {

    public final String keyword;

    public SearchCityTask(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public final Object call() throws Exception {
        String cacheKey = new StringBuilder("search:").append(this.keyword).toString();
        HashMap<String, ArrayList<CityInfo2>> cityCache = WeatherDataModule.CityRepository.cityCache;

        ArrayList list;
        // The cache map is shared, so reads and writes lock on it; the lock is not held during the
        // network calls.
        synchronized (cityCache) {
            list = cityCache.get(cacheKey);
            if (list != null) {
                return list;
            }
        }

        // Whitespace becomes '+', e.g. "new york" turns into "new+york", which the Latin-letter
        // check below still accepts.
        String keywordFinal = this.keyword.replaceAll("\\s", "+");
        String lang = new RegionalLocaleResolver().resolveLocale();
        list = WeatherDataModule.CityRepository.searchCity(false, keywordFinal, lang);
        if (list == null) {
            list = WeatherDataModule.CityRepository.searchCity(true, keywordFinal, lang);
        }

        // Latin keywords without a local-language match are retried in English
        if ((list == null || list.isEmpty()) && !"en".equals(lang) && keywordFinal.matches("[a-zA-Z+]+")) {
            list = WeatherDataModule.CityRepository.searchCity(false, keywordFinal, "en");
            if (list == null) {
                list = WeatherDataModule.CityRepository.searchCity(true, keywordFinal, "en");
            }

            if (list == null || list.isEmpty()) {
                InputStream stream = Api.getWorldWeatherOnlineKeywordCity(keywordFinal,
                        !SponsorApi.shouldShowSponsor() ? 1 : 0);
                if (stream != null) {
                    _ApiResult_LocationSearch search = (_ApiResult_LocationSearch)
                            new JsonFileReader<>(new LocationSearchTypeToken()).readStream(stream);
                    // Logs whether the response parsed to a non-null result.
                    WeatherDataApi.collectDatasourceWeatherUpdate("SEARCH_CITY", "wwOnline.Search", search != null);
                    list = WeatherDataParser.parseLocations(search);
                } else {
                    list = null;
                }
            }
        }

        // An empty list is cached as well, so a repeated search for the same keyword returns from
        // the cache before the delay below; only null stays uncached.
        if (list != null) {
            synchronized (cityCache) {
                cityCache.put(cacheKey, list);
            }
        }

        // Slow down repeated searches that found nothing
        if (list == null || list.isEmpty()) {
            try {
                Thread.sleep(5000L);
            } catch (InterruptedException ignore) {
            }
        }
        return list;
    }
}
