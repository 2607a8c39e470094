/*
 * Binds each saved city in a RecyclerView list to a swipeable row showing its name, local time,
 * markers for the primary and notification city, and a temperature with a weather icon. The
 * constructor derives the row content width. LocationViewHolder reads that width and
 * backgroundColor once, when it is created, and bind then fills the views from the WeatherData at
 * a position in the inherited items list. Preferences read at bind time choose between today's
 * high/low and the current hourly reading. Taps on the row and on its remind and delete buttons go
 * to listener objects built from the holder, the data and the position.
 */
package app.weather.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.weather.util.WeatherHelper;

import com.fenvaro.weather.databinding.LayoutManageLocationItemBinding;

import app.settings.AppSettings;
import app.settings.UiUtils;
import app.settings.TimeUtils;
import app.settings.UnitFormatter;

import weather2.WeatherData;

import weather.CityData;
import weather.DailyForecast;
import weather.HourlyForecast;

import forecast.weather.live.R;

import forecast.weather.data.ForecastUtils;

import java.util.List;

import app.weather.lottie.ListUtils;

import app.ui.adapter.BaseItemAdapter;

/**
 * The row views depend on footerCount and backgroundColor as they stand when each holder is
 * created, so changing either later only affects holders inflated afterwards.
 */
public final class LocationAdapter extends BaseItemAdapter {
    public final class LocationViewHolder extends BaseViewHolder {
        public final LocationAdapter adapter = LocationAdapter.this;
        public LayoutManageLocationItemBinding binding;

        public LocationViewHolder( View itemView )
        {
            super( itemView );
            LayoutManageLocationItemBinding bind = LayoutManageLocationItemBinding.bind( itemView );
            this.binding = bind;
            bind.itemSwipe.setScrollEnable( true );
            // Fixes the content width to the value the adapter constructor computed, so every
            // row's content is the screen width minus 20 dp no matter how wide the swipe layout
            // itself is.
            this.binding.viewContent.getLayoutParams().width = LocationAdapter.this.footerCount;
            // Kind 0 with this holder as target; MultiCallback only casts its target inside the
            // methods that use it.
            this.binding.itemSwipe.setScrollViewListener( new MultiCallback( this, 0 ) );
            Drawable background = this.binding.viewContent.getBackground();
            // A value of exactly -1 means no tint. Any other value, including the int default 0,
            // tints the background with SRC_IN at full opacity.
            int i = LocationAdapter.this.backgroundColor;
            if ( i != -1 )
            {
                background.setColorFilter( new PorterDuffColorFilter( i, PorterDuff.Mode.SRC_IN ) );
                background.setAlpha( 255 );
                return;
            }
            // Untinted backgrounds are drawn at alpha 55 of 255, so the original background shows
            // through only faintly.
            background.setAlpha( 55 );
        }

        @Override
        @SuppressLint( { "WrongConstant" } )
        public final void bind( int i )
        {
            WeatherData weatherData = ( WeatherData ) LocationAdapter.this.items.get( i );
            // A null entry returns before any view is touched, so a recycled row keeps whatever
            // the previous bind left in it.
            if ( weatherData == null )
            {
                return;
            }
            CityData cityData = weatherData.cityData;
            // The primary city cannot be deleted from the swipe menu; every other city can.
            this.binding.itemSwipe.setShowDelete( !cityData.isPrimary );
            this.binding.itemTvName.setText( cityData.displayName );
            this.binding.itemTime.setTimeZone( cityData.timeZone.getID() );
            // 0 and 8 are View.VISIBLE and View.GONE passed as raw ints, which is why
            // WrongConstant is suppressed on this method.
            this.binding.itemTime.setVisibility( WeatherHelper.getBooleanPreference( AppSettings.app, "show_manage_time_date", false ) ? 0 : 8 );
            this.binding.ivLocation.setVisibility( cityData.isPrimary ? 0 : 8 );
            // Shows the notice marker only on the row whose cityId matches the city stored for
            // notifications.
            this.binding.ivNotice.setVisibility( AppSettings.getNotifyCityId() == cityData.cityId ? 0 : 8 );
            // Daily mode shows today's high and low. Otherwise the first hourly entry from now is
            // shown, with a night icon chosen by the day period.
            if ( WeatherHelper.getBooleanPreference( AppSettings.app, "is_manage_show_daily_weather", false ) )
            {
                List todayList = ForecastUtils.sliceFromToday( weatherData.getDailyList() );
                if ( !ListUtils.isEmpty( todayList ) )
                {
                    DailyForecast dailyForecast = ( DailyForecast ) todayList.get( 0 );
                    StringBuilder sb = new StringBuilder();
                    sb.append( UnitFormatter.formatTemperatureText( dailyForecast.maxTemp ) );
                    sb.append( "/" );
                    sb.append( UnitFormatter.formatTemperatureText( dailyForecast.minTemp ) );
                    String text = sb.toString();
                    // For example, a max of 25 and a min of 18 become the two formatted values
                    // joined by "/", with the max first.
                    this.binding.tvDailyTemp.setText( text );
                    this.binding.itemWeatherIcon.setImageResource( dailyForecast.dayIconRes );
                }
                else
                {
                    this.binding.tvDailyTemp.setText( "--" );
                    this.binding.itemWeatherIcon.setImageResource( R.drawable.ic_weather_code_00_unknown );
                }
            }
            else
            {
                List todayList = ForecastUtils.sliceFromToday( weatherData.getDailyList() );
                // Day period 3 selects the night variants of the icons below.
                boolean isNight = !ListUtils.isEmpty( todayList ) && TimeUtils.getWeatherDayPeriod( cityData, ( DailyForecast ) todayList.get( 0 ) ) == 3;
                List nowList = ForecastUtils.subListFromNow( weatherData.getHourlyList() );
                if ( !ListUtils.isEmpty( nowList ) )
                {
                    HourlyForecast hourlyForecast = ( HourlyForecast ) nowList.get( 0 );
                    this.binding.tvDailyTemp.setText( UnitFormatter.formatTemperatureText( hourlyForecast.temperature ) );
                    if ( !isNight )
                    {
                        this.binding.itemWeatherIcon.setImageResource( hourlyForecast.iconResource  );
                    }
                    else
                    {
                        // Only codes 1 and 3 have night variants; any other code keeps the
                        // regular icon.
                        int weatherCode = hourlyForecast.weatherCode;
                        if ( weatherCode == 1 )
                        {
                            this.binding.itemWeatherIcon.setImageResource( R.drawable.ic_weather_code_02_sunny_night );
                        }
                        else if ( weatherCode == 3 )
                        {
                            this.binding.itemWeatherIcon.setImageResource( R.drawable.ic_weather_code_04_partly_cloudy_night );
                        }
                        else
                        {
                            this.binding.itemWeatherIcon.setImageResource( hourlyForecast.iconResource );
                        }
                    }
                }
                else
                {
                    this.binding.tvDailyTemp.setText( "--" );
                    this.binding.itemWeatherIcon.setImageResource( R.drawable.ic_weather_code_00_unknown );
                }
            }
            // The listeners are rebuilt on every bind and capture the position i as it was at bind
            // time.
            this.binding.btnRemind.setOnClickListener( new SetCurrentLocationClickListener( this, weatherData, i ) );
            this.binding.btnDelete.setOnClickListener( new DeleteLocationClickListener( this, weatherData, i ) );
            this.binding.viewContent.setOnClickListener( new WeatherItemClickListener( this, weatherData ) );
            // Resets the swipe state on each bind, so a row reused for another city does not stay
            // opened.
            this.binding.itemSwipe.closeMenu();
        }
    }
    public int backgroundColor;
    public boolean isEditMode;
    public final LayoutInflater layoutInflater;

    /**
     * Example for the width: a 1080 px screen at density 3 gives dpToPx(20) = 60, so footerCount =
     * 1020. The cast drops any fraction.
     */
    public LocationAdapter( Context context )
    {
        footerCount = ( int ) ( UiUtils.getScreenWidth( context ) - UiUtils.dpToPx( 20.0F ) );
        this.layoutInflater = LayoutInflater.from( context );
    }

    @Override
    public final void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int i, List list )
    {
        // The payload list is ignored, so partial updates always take the full two-argument bind
        // path.
        onBindViewHolder( ( LocationViewHolder ) viewHolder, i );
    }

    @Override
    public final int getItemCount()
    {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup, int i )
    {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new LocationViewHolder( this.layoutInflater.inflate( R.layout.layout_manage_location_item, viewGroup, false ) );
    }
}
