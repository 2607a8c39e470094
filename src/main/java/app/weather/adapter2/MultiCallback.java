/*
 * Bundles several unrelated listener roles into one class. The int kind passed to the constructor
 * picks the branch of onChanged, and the Object target is cast to whatever type each method needs.
 * As an androidx Observer, it either attaches scene pages for the city in the received
 * WeatherData, posts a delayed task to a report screen, or sets a window background from a
 * resource id. The other methods act on their target directly: clicking a fragment view, opening a
 * database transaction, or refreshing UV index chart decorations. Creator and caller must agree on
 * kind and target type, since a mismatch surfaces as a ClassCastException.
 */
package app.weather.adapter2;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.fenvaro.weather.base.databinding.ActivityAlertWithEarthquakeBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityJmaReportBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherRadarBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlertWithEarthquakeBase;
import com.fenvaro.weather.base.ui.activity.ActivityJmaReportBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.ui.activity.ActivityWeatherCurrent;
import com.fenvaro.weather.ui.activity.ActivityWeatherRadar;
import com.fenvaro.weather.view.chart.view.TrendHorizontalScrollView;
import com.fenvaro.weather.view.widget.swipe.SwipeItemViewLayout;

import app.settings.AppSettings;

import weather2.WeatherData;
import weather2.WeatherDataModule;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.weather.pages.PageRegistry;

import app.scene.SceneManager;

import app.weather.ui.TaskRunnable;

/**
 * Shared callback whose behaviour depends on {@code kind} and the wrapped {@code target}.
 */
public final class MultiCallback implements SwipeItemViewLayout.ScrollViewListener, Observer, TrendHorizontalScrollView.ScrollStateListener, ActivitySwitchDatasourceDetailBase.Callback2
{
    /**
     * Nothing is checked here. For example, LocationViewHolder passes itself with kind 0, and any
     * later method that casts target to another type would throw.
     */
    public MultiCallback( Object obj, int i )
    {
        this.kind = i;
        this.target = obj;
    }

    /**
     * callOnClick runs the click listener attached to wwoLayout, so this only has an effect if
     * that view has one.
     */
    @Override
    public final void onAction()
    {
        ( ( HourlyDetailFragment ) this.target ).binding.wwoLayout.callOnClick();
    }

    /**
     * SQLite requires every beginTransaction to be paired with an endTransaction, which this
     * method leaves to its caller. The null return carries no result.
     */
    public final Object openTransaction()
    {
        ( ( SQLiteDatabase ) this.target ).beginTransaction();
        return null;
    }

    /**
     * Only i == 1 retints the info icon. The catalog range is refreshed for every value of i.
     */
    public final void updateUvIndex( int i )
    {
        ActivityWeatherTrendBase activity = ( ActivityWeatherTrendBase ) this.target;
        int i2 = ActivityWeatherTrendBase.POSITION_FEEL_LIKE;
        if ( i == 1 )
        {
            int currentItemIndex = ( ( ActivityWeatherTrendBaseBinding ) activity.viewBinding ).uvIndexChart.getCurrentItemIndex();
            float[] uvValues = activity.uvIndexValues;
            // An index at or past the end of the array, or a null array, skips the tint and leaves
            // the previous color.
            if ( uvValues != null && uvValues.length > currentItemIndex )
            {
                // The float value is truncated before its level color is looked up. For example,
                // 5.7 becomes 5.
                int uvIndex = ( int ) uvValues[ currentItemIndex ];
                ( ( ActivityWeatherTrendBaseBinding ) activity.viewBinding ).uvIndexInfo.setColorFilter( activity.getUvLevelColor( uvIndex ) );
            }
        }
        ( ( ActivityWeatherTrendBaseBinding ) activity.viewBinding ).uvIndexCatalog.setRange( String.valueOf( activity.minUvIndex ), String.valueOf( activity.maxUvIndex ), ( ( ActivityWeatherTrendBaseBinding ) activity.viewBinding ).uvIndexChart.getMaxY(), ( ( ActivityWeatherTrendBaseBinding ) activity.viewBinding ).uvIndexChart.getMinY() );
    }

    @Override
    public final void onChanged( Object obj )
    {
        // Case labels can appear in any order in Java, so kinds 4 and 6 still reach their own
        // branches. Kinds 0, 3, 5 and any other unlisted value fall into default.
        switch ( this.kind )
        {
            case 1:
            {
                ActivityAlertWithEarthquakeBase weatherAlertEarthquakeActivity = ( ActivityAlertWithEarthquakeBase ) this.target;
                WeatherData weatherData = (WeatherData) obj;
                int i = ActivityAlertWithEarthquakeBase.DEFAULT_VALUE;
                Objects.requireNonNull( weatherAlertEarthquakeActivity );
                // Null data leaves the alert layout untouched.
                if ( weatherData != null )
                {
                    SceneManager weatherAlertEarthquakePageStrategy = PageRegistry.weatherAlertEarthquakePage;
                    int cityId = weatherData.cityData.cityId;
                    weatherAlertEarthquakePageStrategy.attachScenes(((ActivityAlertWithEarthquakeBaseBinding)weatherAlertEarthquakeActivity.viewBinding).alertLayout, cityId);
                    // parseColor reads "#AARRGGBB", so the leading AA gives alpha 170 of 255.
                    weatherAlertEarthquakePageStrategy.notifyScenes(((ActivityAlertWithEarthquakeBaseBinding)weatherAlertEarthquakeActivity.viewBinding).alertLayout, Color.parseColor("#AAEEEEEE"));

                }
                return;
            }
            case 2:
            {
                ActivityJmaReportBase jmaReportActivity = ( ActivityJmaReportBase ) this.target;
                WeatherData weatherData = (WeatherData) obj;
                int i = ActivityJmaReportBase.STATUS_NONE;
                ( ( ActivityJmaReportBaseBinding ) jmaReportActivity.viewBinding ).activityRoot.postDelayed( new TaskRunnable( jmaReportActivity, weatherData, 0 ), 500 );
                return;
            }
            default:
            {
                ActivityWeatherRadar casActivityWeatherRadar = ( ActivityWeatherRadar ) this.target;
                WeatherData weatherData = (WeatherData) obj;
                int i = ActivityWeatherRadar.radarCode;
                Objects.requireNonNull( casActivityWeatherRadar );
                // API level 23 and below use goWeatherRadarMapPage and newer levels use
                // msnRadarMapPage. Both fall back to the current city's data when no WeatherData
                // arrives.
                if ( Build.VERSION.SDK_INT <= 23 )
                {
                    if ( weatherData == null )
                    {
                        // If the current city id has no stored data either, no radar scene is
                        // attached.
                        weatherData = WeatherDataModule.findCity( AppSettings.getCurrentCityId() );
                        if ( weatherData != null )
                        {
                            SceneManager casWeatherRadarMapPageStrategy = PageRegistry.goWeatherRadarMapPage;
                            int cityId = weatherData.cityData.cityId;
                            casWeatherRadarMapPageStrategy.attachScenes(((ActivityWeatherRadarBaseBinding)casActivityWeatherRadar.viewBinding).radarLayout, cityId);

                        }
                    }
                    else
                    {
                        SceneManager casWeatherRadarMapPageStrategy2 = PageRegistry.goWeatherRadarMapPage;
                        int cityId = weatherData.cityData.cityId;
                        casWeatherRadarMapPageStrategy2.attachScenes(((ActivityWeatherRadarBaseBinding)casActivityWeatherRadar.viewBinding).radarLayout, cityId);

                    }
                }
                else if ( weatherData == null )
                {
                    weatherData = WeatherDataModule.findCity( AppSettings.getCurrentCityId() );
                    if ( weatherData != null )
                    {
                        SceneManager msnWeatherRadarMapPageStrategy = PageRegistry.msnRadarMapPage;
                        int cityId = weatherData.cityData.cityId;
                        msnWeatherRadarMapPageStrategy.attachScenes(((ActivityWeatherRadarBaseBinding)casActivityWeatherRadar.viewBinding).radarLayout, cityId);

                    }
                }
                else
                {
                    SceneManager msnWeatherRadarMapPageStrategy2 = PageRegistry.msnRadarMapPage;
                    int cityId = weatherData.cityData.cityId;
                    msnWeatherRadarMapPageStrategy2.attachScenes(((ActivityWeatherRadarBaseBinding)casActivityWeatherRadar.viewBinding).radarLayout, cityId);

                }
                return;
            }
            case 4:
            {
                ActivitySwitchDatasourceBase settingActivitySwithDatasourceBase = ( ActivitySwitchDatasourceBase ) this.target;
                Integer backgroundResId = ( Integer ) obj;
                int i2 = ActivitySwitchDatasourceBase.DEFAULT_VALUE;
                Objects.requireNonNull( settingActivitySwithDatasourceBase );
                // -1 means no background resource. Any other id replaces the window background
                // drawable.
                if ( backgroundResId.intValue() != -1 )
                {
                    settingActivitySwithDatasourceBase.getWindow().setBackgroundDrawableResource(backgroundResId.intValue());

                }
                return;
            }
            case 6:
            {
                ActivityWeatherCurrent activityWeatherCurrent = ( ActivityWeatherCurrent ) this.target;
                Integer backgroundResId = ( Integer ) obj;
                Objects.requireNonNull( activityWeatherCurrent );
                if ( backgroundResId.intValue() != -1 )
                {
                    // Same rule as kind 4: only an id other than -1 changes the window background.
                    activityWeatherCurrent.getWindow().setBackgroundDrawableResource(backgroundResId.intValue());

                }
                return;
            }
        }
    }
    /**
     * Both are set once in the constructor. kind only matters to onChanged, while target is cast
     * by every method.
     */
    public final int kind; public final Object target;
}
