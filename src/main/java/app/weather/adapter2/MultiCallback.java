package app.weather.adapter2;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.Observer;

import async.AsyncResult;
import async.CompletionHandler;

import click.ClickHandler;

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

import crash.CrashReport;
import crash.ReportSender;

import weather2.WeatherData;
import weather2.WeatherDataModule;

import database.DatabaseLock;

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
public final class MultiCallback implements SwipeItemViewLayout.ScrollViewListener, Observer, TrendHorizontalScrollView.ScrollStateListener, ActivitySwitchDatasourceDetailBase.Callback2, DatabaseLock.Listener, CompletionHandler, ClickHandler.ClickListener
{
    /**
     * kind picks the branch in onChanged; target must be of the type each method casts it to, or
     * that method throws ClassCastException.
     */
    public MultiCallback( Object obj, int i )
    {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAction()
    {
        ( ( HourlyDetailFragment ) this.target ).binding.wwoLayout.callOnClick();
    }

    /**
     * Opens a transaction on the wrapped SQLiteDatabase. The null return only satisfies the Object
     * signature; the caller must end the transaction itself.
     */
    public final Object openTransaction()
    {
        ( ( SQLiteDatabase ) this.target ).beginTransaction();
        return null;
    }

    /**
     * Sends the request as a gzip-compressed JSON POST and maps failures to synthetic responses.
     * Connection failures become 500 and encoding or write failures become 400, both with a null
     * redirect URL and 0 as the value.
     */
    public final Object postRequest( Object t ) throws IOException
    {
        app.json.JsonTransport backend = ( app.json.JsonTransport ) this.target;
        app.json.JsonTransport.Request request = ( app.json.JsonTransport.Request ) t;
        Objects.requireNonNull( backend );
        logging.Log.d( "Making request to: %s", request.url );
        HttpURLConnection httpURLConnection = ( HttpURLConnection ) request.url.openConnection();
        // The connect timeout is fixed at 30000 ms (30 s). The read timeout comes from the
        // backend.
        httpURLConnection.setConnectTimeout( 30000 );
        httpURLConnection.setReadTimeout( backend.readTimeout );
        httpURLConnection.setDoOutput( true );
        // Redirects are not followed here. A 301, 302 or 307 comes back with its Location URL so
        // the caller can retry against it.
        httpURLConnection.setInstanceFollowRedirects( false );
        httpURLConnection.setRequestMethod( "POST" );
        String format = String.format( "datatransport/%s android/", new Object[]
        {
            "3.1.9"
        } );
        httpURLConnection.setRequestProperty( "User-Agent", format );
        // The body is always gzip-compressed below, so this header must stay in step with the
        // GZIPOutputStream wrapper.
        httpURLConnection.setRequestProperty( "Content-Encoding", "gzip" );
        httpURLConnection.setRequestProperty( "Content-Type", "application/json" );
        httpURLConnection.setRequestProperty( "Accept-Encoding", "gzip" );
        // The API key header is only sent when the request carries a key.
        if ( request.apiKey != null )
        {
            httpURLConnection.setRequestProperty( "X-Goog-Api-Key", request.apiKey );
        }
        try
        {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try
            {
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream( outputStream );
                try
                {
                    // The encoder writes through gzip straight into the connection, so a partial
                    // body may already be on the wire if encoding throws.
                    backend.encoder.encode( request.body, new BufferedWriter( new OutputStreamWriter( gZIPOutputStream ) ) );
                }
                catch ( Throwable encodeFailure )
                {
                    try
                    {
                        // Closing the gzip stream on failure keeps the compressor's resources from
                        // leaking. A close error is attached as suppressed so the encode failure
                        // stays the one thrown.
                        gZIPOutputStream.close();
                    }
                    catch ( Throwable closeFailure )
                    {
                        encodeFailure.addSuppressed( closeFailure );
                    }
                    throw encodeFailure;
                }
                // This close writes the gzip trailer, and it must happen before getResponseCode,
                // or the server receives a truncated body.
                gZIPOutputStream.close();
            }
            catch ( Throwable writeFailure )
            {
                if ( outputStream != null )
                {
                    try
                    {
                        outputStream.close();
                    }
                    catch ( Throwable closeFailure )
                    {
                        writeFailure.addSuppressed( closeFailure );
                    }
                }
                throw writeFailure;
            }
            if ( outputStream != null )
            {
                outputStream.close();
            }
        }
        catch ( ConnectException | UnknownHostException connectException )
        {
            logging.Log.e( "CctTransportBackend", "Couldn't open connection, returning with 500", connectException );
            return new app.json.JsonTransport.Response( 500, null, 0L );
        }
        catch ( encoding.EncodingException encodingException )
        {
            logging.Log.e( "CctTransportBackend", "Couldn't encode request, returning with 400", encodingException );
            return new app.json.JsonTransport.Response( 400, null, 0L );
        }
        catch ( IOException iOException )
        {
            logging.Log.e( "CctTransportBackend", "Couldn't encode request, returning with 400", iOException );
            return new app.json.JsonTransport.Response( 400, null, 0L );
        }
        // Only reached once the whole body has been sent; getResponseCode blocks until the server
        // answers.
        int responseCode = httpURLConnection.getResponseCode();
        logging.Log.d( "Status Code: %d", responseCode );
        logging.Log.w( "CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField( "Content-Type" ) );
        logging.Log.w( "CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField( "Content-Encoding" ) );
        if ( responseCode == 302 || responseCode == 301 || responseCode == 307 )
        {
            String headerField = httpURLConnection.getHeaderField( "Location" );
            return new app.json.JsonTransport.Response( responseCode, new java.net.URL( headerField ), 0L );
        }
        else if ( responseCode != 200 )
        {
            return new app.json.JsonTransport.Response( responseCode, null, 0L );
        }
        else
        {
            InputStream inputStream = httpURLConnection.getInputStream();
            try
            {
                // The response is decompressed only when the server declares gzip. Otherwise the
                // raw stream is parsed as is.
                InputStream gZIPInputStream = "gzip".equals( httpURLConnection.getHeaderField( "Content-Encoding" ) ) ? new GZIPInputStream( inputStream ) : inputStream;
                try
                {
                    // Only the parsed value goes into the response. Both streams are closed before
                    // returning, inner one first.
                    app.json.JsonTransport.Response result = new app.json.JsonTransport.Response( responseCode, null, ( ( parsing.JsonResult ) parsing.JsonParser.parse( new BufferedReader( new InputStreamReader( gZIPInputStream ) ) ) ).value );
                    if ( gZIPInputStream != null )
                    {
                        gZIPInputStream.close();
                    }
                    if ( inputStream != null )
                    {
                        inputStream.close();
                    }
                    return result;
                }
                catch ( Throwable parseFailure )
                {
                    if ( gZIPInputStream != null )
                    {
                        try
                        {
                            gZIPInputStream.close();
                        }
                        catch ( Throwable closeFailure )
                        {
                            parseFailure.addSuppressed( closeFailure );
                        }
                    }
                    throw parseFailure;
                }
            }
            catch ( Throwable readFailure )
            {
                if ( inputStream != null )
                {
                    try
                    {
                        inputStream.close();
                    }
                    catch ( Throwable closeFailure )
                    {
                        readFailure.addSuppressed( closeFailure );
                    }
                }
                throw readFailure;
            }
        }
    }

    /**
     * With i == 1 this recolors the info icon from the UV value under the chart's current item.
     * The catalog range is refreshed for every i.
     */
    public final void updateUvIndex( int i )
    {
        ActivityWeatherTrendBase activity = ( ActivityWeatherTrendBase ) this.target;
        int i2 = ActivityWeatherTrendBase.POSITION_FEEL_LIKE;
        if ( i == 1 )
        {
            int currentItemIndex = ( ( ActivityWeatherTrendBaseBinding ) activity.viewBinding ).uvIndexChart.getCurrentItemIndex();
            float[] uvValues = activity.uvIndexValues;
            // The length check skips recoloring when the values are missing or the chart index
            // runs past them.
            if ( uvValues != null && uvValues.length > currentItemIndex )
            {
                // The float is truncated, so 5.8 uses the color for level 5.
                int uvIndex = ( int ) uvValues[ currentItemIndex ];
                ( ( ActivityWeatherTrendBaseBinding ) activity.viewBinding ).uvIndexInfo.setColorFilter( activity.getUvLevelColor( uvIndex ) );
            }
        }
        ( ( ActivityWeatherTrendBaseBinding ) activity.viewBinding ).uvIndexCatalog.setRange( String.valueOf( activity.minUvIndex ), String.valueOf( activity.maxUvIndex ), ( ( ActivityWeatherTrendBaseBinding ) activity.viewBinding ).uvIndexChart.getMaxY(), ( ( ActivityWeatherTrendBaseBinding ) activity.viewBinding ).uvIndexChart.getMinY() );
    }

    /**
     * Returns true only when the report task succeeded. A report file that cannot be deleted is
     * logged as a warning but still counts as enqueued.
     */
    @Override
    public final Object handleTaskResult( AsyncResult result )
    {
        ReportSender thissDKReportSender = ( ReportSender ) this.target;
        Objects.requireNonNull( thissDKReportSender );
        boolean enqueued = false;
        if ( result.isSuccessful() )
        {
            CrashReport crashReport = ( CrashReport ) result.getResult();
            diagnostics.Logger logger = diagnostics.Logger.LOGGER;
            StringBuilder sb = new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ");
            sb.append( crashReport.getIdentifier() );
            logger.debug( sb.toString() );
            File file = crashReport.getFile();
            // The report file is deleted only after a successful enqueue, so a failed enqueue
            // leaves it on disk.
            if ( file.delete() )
            {
                StringBuilder sb2 = new StringBuilder("Deleted report file: ");
                sb2.append( file.getPath() );
                logger.debug( sb2.toString() );
            }
            else
            {
                StringBuilder sb3 = new StringBuilder("Crashlytics could not delete report file: ");
                sb3.append( file.getPath() );
                logger.warn( sb3.toString(), null );
            }
            enqueued = true;
        }
        else
        {
            Log.w( "FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", result.getException() );
        }
        return Boolean.valueOf( enqueued );
    }

    // The kind chosen at construction decides which screen the observed value is applied to.
    @Override
    public final void onChanged( Object obj )
    {
        // Java matches cases whatever their order, so 4 and 6 are still reached below. Any kind
        // other than 1, 2, 4 or 6 takes the radar branch.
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
                    long cityId = weatherData.cityData.cityId;
                    weatherAlertEarthquakePageStrategy.attachScenes(((ActivityAlertWithEarthquakeBaseBinding)weatherAlertEarthquakeActivity.viewBinding).alertLayout, cityId);
                    // The color string is parsed as ARGB with alpha AA.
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
                // API 23 and below use one radar page and newer releases use the other. Both fall
                // back to the current city when no data was delivered.
                if ( Build.VERSION.SDK_INT <= 23 )
                {
                    if ( weatherData == null )
                    {
                        weatherData = WeatherDataModule.findCity( AppSettings.getCurrentCityId() );
                        // If the current city cannot be found either, no scenes are attached.
                        if ( weatherData != null )
                        {
                            SceneManager casWeatherRadarMapPageStrategy = PageRegistry.goWeatherRadarMapPage;
                            long cityId = weatherData.cityData.cityId;
                            casWeatherRadarMapPageStrategy.attachScenes(((ActivityWeatherRadarBaseBinding)casActivityWeatherRadar.viewBinding).radarLayout, cityId);

                        }
                    }
                    else
                    {
                        SceneManager casWeatherRadarMapPageStrategy2 = PageRegistry.goWeatherRadarMapPage;
                        long cityId = weatherData.cityData.cityId;
                        casWeatherRadarMapPageStrategy2.attachScenes(((ActivityWeatherRadarBaseBinding)casActivityWeatherRadar.viewBinding).radarLayout, cityId);

                    }
                }
                else if ( weatherData == null )
                {
                    weatherData = WeatherDataModule.findCity( AppSettings.getCurrentCityId() );
                    if ( weatherData != null )
                    {
                        SceneManager msnWeatherRadarMapPageStrategy = PageRegistry.msnRadarMapPage;
                        long cityId = weatherData.cityData.cityId;
                        msnWeatherRadarMapPageStrategy.attachScenes(((ActivityWeatherRadarBaseBinding)casActivityWeatherRadar.viewBinding).radarLayout, cityId);

                    }
                }
                else
                {
                    SceneManager msnWeatherRadarMapPageStrategy2 = PageRegistry.msnRadarMapPage;
                    long cityId = weatherData.cityData.cityId;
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
                // The value must not be null, because it is unboxed. -1 means no background, and
                // the window keeps its current one.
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
                int i2 = ActivityWeatherCurrent.TYPE;
                Objects.requireNonNull( activityWeatherCurrent );
                if ( backgroundResId.intValue() != -1 )
                {
                    activityWeatherCurrent.getWindow().setBackgroundDrawableResource(backgroundResId.intValue());

                }
                return;
            }
        }
    }
    public final int kind; public final Object target;
}
