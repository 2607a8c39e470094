/*
 * Runs a combined city search on the calling thread: it submits the online search and the local
 * top-city filter to WeatherDataApi.searchExecutor, blocks for both, merges them and posts the
 * list to the main looper. Local matches come first, and an online match is added only when no
 * listed city shares both its name and country code.
 */
package weather2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import executor.TaskExecutor;
import weather.CityInfo2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class SearchCityRunnable implements Runnable {

    public final String keyword;
    /**
     * Holds a WeatherDataModule.CityRepository.SearchCallback, cast back when the result is
     * delivered.
     */
    public final WeakReference listenerRef;

    public SearchCityRunnable(String keyword,
                              WeakReference listenerRef) {
        this.keyword = keyword;
        this.listenerRef = listenerRef;
    }

    @Override
    public final void run() {
        String keyword = this.keyword;
        // The main-thread check is made only when debug is set; the get() calls below block
        // whichever thread runs this.
        if (WeatherDataApi.debug && Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalThreadStateException("不得在主线程调用 searchCityByKeyword()");
        } else {
            TaskExecutor executor = WeatherDataApi.searchExecutor;
            Future httpFuture = executor.submit(new SearchCityTask(keyword));
            Future localFuture = executor.submit(new LocalCitySearchTask(keyword));
            ArrayList results = new ArrayList<>();

            try {
                // Local results are awaited first; an interrupt only logs and leaves them out,
                // while an exception inside the task is rethrown unchecked.
                ArrayList localCities = (ArrayList) localFuture.get();
                if (localCities != null) {
                    results.addAll(localCities);
                }
            } catch (InterruptedException e) {
                Log.e("WeatherDataModule", "searchCityByKeyword.topResults.get: ", e);
            } catch (ExecutionException e) {
                throw new IllegalStateException(e);
            }

            try {
                ArrayList httpCities = (ArrayList) httpFuture.get();
                if (httpCities != null) {
                    // Add online results that are not already among the local ones
                    for (int i = 0; i < httpCities.size(); ++i) {
                        CityInfo2 city = (CityInfo2) httpCities.get(i);
                        boolean duplicate = false;
                        for (int j = 0; j < results.size(); ++j) {
                            CityInfo2 existingCity = (CityInfo2) results.get(j);
                            // A linear scan per online city; e.g. an online city named Paris with
                            // code FR is dropped when a local entry has the same name and code.
                            if (city.cityName.equals(existingCity.cityName) &&
                                    city.countryCode.equals(existingCity.countryCode)) {
                                duplicate = true;
                                break;
                            }
                        }
                        if (!duplicate) {
                            results.add(city);
                        }
                    }
                }
            } catch (InterruptedException e) {
                Log.e("WeatherDataModule", "searchCityByKeyword.httpResults.get: ", e);
            } catch (ExecutionException e) {
                throw new IllegalStateException(e);
            }

            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                @Override
                public final void run() {
                    // The weak reference is read only at delivery on the main thread, so a
                    // listener collected during the search receives nothing.
                    WeatherDataModule.CityRepository.SearchCallback callback =
                            (WeatherDataModule.CityRepository.SearchCallback) SearchCityRunnable.this.listenerRef.get();
                    if (callback != null) {
                        callback.onResult(SearchCityRunnable.this.keyword, results);
                    }
                }
            });
        }
    }
}
