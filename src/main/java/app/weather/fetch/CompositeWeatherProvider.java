/*
 * Fans one city request out to three per-source loaders and gathers their results. The loaders are
 * held in a SparseArray under keys 2, 3 and 4. Cache reads and full loads each submit one task per
 * source to WeatherDataApi.searchExecutor, then wait on the futures in key order and collect each
 * ForecastBundle under its id. The tasks pass the source key as that id, so isValid can check a
 * collected SparseArray against every source by key. Key checks and key storage are forwarded to
 * the sources.
 */
package app.weather.fetch;

import android.util.Log;
import android.util.SparseArray;

import androidx.core.util.Pair;
import weather.CityData;
import weather.DailyForecast;
import weather.ForecastBundle;
import weather.HourlyForecast;
import weather2.WeatherDataApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class CompositeWeatherProvider
  extends LoaderRegistry.LoaderBase
{
  /**
   * Maps each source key to its loader. The key becomes the ForecastBundle id and the lookup key
   * in isValid, so changing a key here changes both.
   */
  public final SparseArray<LoaderRegistry.LoaderBase<Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>>> providers = new SparseArray();
  
  public CompositeWeatherProvider()
  {
    providers.put(2, new WorldWeatherLoader());
    providers.put(3, new WeatherBitSource());
    providers.put(4, new OpenWeatherSource());
  }
  
  /**
   * Expects readyObj to be the SparseArray built by readCached or load. Returns false when it is
   * null, when any source's bundle is absent, or when that source rejects its bundle's data, which
   * may be null. It returns true only after every source passes. For example, a result with
   * bundles under 2 and 4 but none under 3 fails at i = 1.
   */
  @Override
  public final boolean isValid(CityData data, Object readyObj)
  {
    int i = 0;
    boolean flag = false;
    if (readyObj != null) {
      while (i < providers.size())
      {
        ForecastBundle provierReady = (ForecastBundle)((SparseArray)readyObj).get(providers.keyAt(i));
        Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> forecast = provierReady != null ? provierReady.data : null;
        if ((provierReady == null) || (!((LoaderRegistry.LoaderBase)providers.valueAt(i)).isValid(data, forecast)))
          return flag;
        i++;
      }
      flag = true;
    }
    return flag;
  }
  
  /**
   * Returns true as soon as any one source reports a missing key.
   */
  @Override
  public final boolean lacksKey(CityData data)
  {
    for (int i = 0; i < providers.size(); i++) {
      if (((LoaderRegistry.LoaderBase)providers.valueAt(i)).lacksKey(data)) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Every task is submitted before any get, so the sources read their caches concurrently. A task
   * that throws is dropped silently and its key is absent from the result, which makes isValid
   * false. On interruption the flag is restored and the loop moves on to the next future.
   */
  @Override
  public final SparseArray<ForecastBundle> readCached(CityData request)
  {
    ArrayList<Future<ForecastBundle>> list = new ArrayList();
    for (int i = 0; i < providers.size(); i++)
    {
      CacheReadTask e = new CacheReadTask(request, providers.keyAt(i), (LoaderRegistry.LoaderBase)providers.valueAt(i));
      list.add(WeatherDataApi.searchExecutor.submit(e));
    }
    SparseArray<ForecastBundle> results = new SparseArray();
    for (Iterator<Future<ForecastBundle>> i =  list.iterator(); i.hasNext(); )
    {
      Future<ForecastBundle> id = i.next();
      try
      {
        ForecastBundle bundle = (ForecastBundle)id.get();
        Log.d("t", "_FenvaroProxyUpdateDataHelperPreview.readFromCache: " + bundle);
        if (bundle != null) {
          results.put(bundle.id, bundle);
        }
      }
      catch (ExecutionException ex) {}catch (InterruptedException e) {Thread.currentThread().interrupt();}
    }
    return results;
  }
  
  /**
   * Uses the same fan-out and failure handling as readCached, but each task calls the source's
   * load.
   */
  @Override
  public final SparseArray<ForecastBundle> load(CityData request)
  {
    ArrayList<Future<ForecastBundle>> list = new ArrayList();
    for (int i = 0; i < providers.size(); i++)
    {
      HttpReadTask e = new HttpReadTask(request, providers.keyAt(i), (LoaderRegistry.LoaderBase)providers.valueAt(i));
      list.add(WeatherDataApi.searchExecutor.submit(e));
    }
    SparseArray<ForecastBundle> results = new SparseArray();
    for (Iterator<Future<ForecastBundle>> i =  list.iterator(); i.hasNext(); )
    {
      Future<ForecastBundle> id = i.next();
      try
      {
        ForecastBundle bundle = (ForecastBundle)id.get();
        Log.d("t", "_FenvaroProxyUpdateDataHelperPreview.readFromCacheOrHttp: " + bundle);
        if (bundle != null) {
          results.put(bundle.id, bundle);
        }
      }
      catch (ExecutionException ex) {}catch (InterruptedException e) {Thread.currentThread().interrupt();}
    }
    return results;
  }
  
  /**
   * Passes the same location and match map to every source in key order.
   */
  @Override
  public final void putCityKey(CityData location, HashMap bestMatch)
  {
    for (int i = 0; i < providers.size(); i++) {
      ((LoaderRegistry.LoaderBase)providers.valueAt(i)).putCityKey(location, bestMatch);
    }
  }
  
  /**
   * Wraps whatever the source's readCached returns, null included, in a ForecastBundle carrying
   * the source key.
   */
  public static final class CacheReadTask
    implements Callable
  {
    public final CityData request;
    
    public final int sourceId;
    
    public final LoaderRegistry.LoaderBase<Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>> source;
    
    public CacheReadTask(CityData request, int sourceId, LoaderRegistry.LoaderBase<Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>> source)
    {
      this.request = request;
      this.sourceId = sourceId;
      this.source = source;
    }
    
    @Override
    public final Object call()
      throws Exception
    {
      Log.d("t", "_FenvaroProxyUpdateDataHelperPreview.readFromCache:datasource=" + sourceId);
      Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> obj = source.readCached(request);
      int cityId = request.cityId;
      int id = sourceId;
      return new ForecastBundle(id, obj);
    }
  }
  
  /**
   * Works like CacheReadTask but calls the source's load. An exception from load reaches the
   * caller as an ExecutionException.
   */
  public static final class HttpReadTask
    implements Callable
  {
    public final CityData request;
    
    public final int sourceId;
    
    public final LoaderRegistry.LoaderBase<Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>> source;
    
    public HttpReadTask(CityData request, int sourceId, LoaderRegistry.LoaderBase<Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>> source)
    {
      this.request = request;
      this.sourceId = sourceId;
      this.source = source;
    }
    
    @Override
    public final Object call()
      throws Exception
    {
      Log.d("t", "_FenvaroProxyUpdateDataHelperPreview.readFromCacheOrHttp:datasource=" + sourceId);
      Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> providerData = source.load(request);
      int cityId = request.cityId;
      int id = sourceId;
      return new ForecastBundle(id, providerData);
    }
  }
  
}
