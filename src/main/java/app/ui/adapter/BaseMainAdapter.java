/*
 * Drives the main weather screen's RecyclerView as a list of cards, one per card-type constant.
 * The constructor lays out a default card order in cardTypes and records each type's position in
 * typeIndex. getItemViewType hands the type itself back as the view type, so onCreateViewHolder
 * picks the holder class from it and caches one holder per type. notifyCardsChanged and
 * requestRadarRefresh go the other way, turning card types into positions through typeIndex to
 * refresh single cards. The adapter must be a MainWeatherAdapter, whose backgroundColor is handed
 * to most new holders.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;

import forecast.weather.live.R;

import app.weather.holder.BaseHolder;
import app.weather.holder.EmptyHolder;
import app.weather.holder.RadarHolder;
import app.ui.holder.AdHolder;
import app.ui.holder.AqiHolder;
import app.ui.holder.DailyForecastHolder;
import app.ui.holder.DataSourceHolder;
import app.ui.holder.EarthQuakeHolder;
import app.ui.holder.HourlyHolder;
import app.ui.holder.JmaMapHolder;
import app.ui.holder.JmaReportHolder;
import app.ui.holder.MainHeaderHolder;
import app.ui.holder.SunMoonHolder;
import app.ui.holder.UvIndexHolder;
import app.ui.holder.VolcanoHolder;
import app.ui.holder.WeatherCurrentHolder;
import app.ui.holder.WindyHolder;
import app.weather.adapter2.MainWeatherAdapter;
import model.CityWeatherData;
import app.settings.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public abstract class BaseMainAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    private Context context;
    public BaseMainAdapter(Context context) {
        
       
        this.context=context;
        
        
        stable=false;
        cardTypes=new ArrayList<>();
       typeIndex=new HashMap<>();
        
       cardTypes.clear();
       typeIndex.clear();
        // Positions follow this array, not the constant values: HOURLY (2) sits at position 1 and
        // DAILY (1) at position 2, so a card's view type and its adapter position differ.
        final int[] defaultOrder = {
                CardType.HEADER, CardType.HOURLY, CardType.DAILY,
                CardType.RADAR, CardType.CURRENT_CARD, CardType.SUN_MOON_CARD,
                CardType.AIR_QUALITY, CardType.UVINDEX_CARD, CardType.VOLCANO_CARD,
                CardType.JMA_REPORT_CARD, CardType.JMA_MAP_CARD,
                CardType.DATA_SOURCE_CARD
        };
        for(int i=0;i<defaultOrder.length;i++){
            int type=defaultOrder[i];
            cardTypes.add(type);
        }
        // typeIndex is the reverse of cardTypes, type to position, computed once here; if
        // cardTypes is reordered or changed later, typeIndex has to be rebuilt to match or card
        // notifications reach the wrong row.
        for(int i=0;i<defaultOrder.length;i++){
            int type=defaultOrder[i];
            typeIndex.put(type,i);
        }
        // One cached holder per view type, filled by onCreateViewHolder.
        holders=new HashMap<>();
        
       
        
    }
    
    @Override
    public int getItemCount() {
       return cardTypes.size();
    }
    
    @Override
    public int getItemViewType(int position) {
        // cardTypes is a raw list, so every element must be an Integer; the card-type constant
        // itself is returned as the view type.
        return (Integer) cardTypes.get(position);
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        // A second request for a type returns the cached holder, unless that holder is still
        // attached to a parent.
        if(holders.containsKey(viewType) && Objects.requireNonNull(holders.get(viewType)).itemView.getParent()==null){
            // Logs A for a cache hit and B for a fresh holder, tagged with the view type.
            AppHelper.logDebug("onCreateViewHolder A: ",viewType,"AdapterMainRecyclerBase");
            BaseHolder<?> holder1=Objects.requireNonNull(holders.get(viewType));
            return holder1;
        }else{
            AppHelper.logDebug("onCreateViewHolder B: ",viewType,"AdapterMainRecyclerBase");
            // This cast is a precondition: a subclass that is not a MainWeatherAdapter fails here
            // with ClassCastException on its first new holder.
            MainWeatherAdapter adapt=(MainWeatherAdapter)BaseMainAdapter.this;
            final BaseHolder holder;
            if (viewType == CardType.HEADER) {
                holder= new MainHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_main_holder_header, parent, false));
                MainHeaderHolder casted=(MainHeaderHolder)holder;
                // Header, hourly, AQI, radar, volcano and JMA holders receive backgroundColor
                // through applyAnimation; daily, current, sun-moon and UV holders receive it
                // through their own setters.
                casted.applyAnimation(adapt.backgroundColor);
            }else if (viewType == CardType.HOURLY) {
                holder = new HourlyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_main_holder_hourly, parent, false));
                HourlyHolder casted=(HourlyHolder)holder;
                casted.applyAnimation(adapt.backgroundColor);
            }else if ( viewType== CardType.DAILY) {
                holder = new DailyForecastHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_main_holder_daily, parent, false));
                DailyForecastHolder casted=(DailyForecastHolder) holder;
                casted.setDailyIndex(adapt.backgroundColor);
                
            }  else if (viewType == CardType.CURRENT_CARD) {
                holder = new WeatherCurrentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.base_layout_main_holder_current, parent, false));
                WeatherCurrentHolder casted=(WeatherCurrentHolder) holder;
                casted.setCurrentIndex(adapt.backgroundColor);
            }
            else if (viewType == CardType.SUN_MOON_CARD) {
                holder = new SunMoonHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_main_sun_moon, parent, false));
                SunMoonHolder casted=(SunMoonHolder) holder;
                casted.setHolderAlpha(adapt.backgroundColor);
            }else if (viewType == CardType.UVINDEX_CARD) {
                holder = new UvIndexHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.base_layout_main_holder_uv_index, parent, false));
                UvIndexHolder casted=(UvIndexHolder) holder;
                casted.setHolderAlpha(adapt.backgroundColor);
            }  else if (viewType ==  CardType.AD_MAIN_CARD) {
                
                holder = new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.base_layout_main_holder_ad, parent, false),adapt,0);
                
            } else if (viewType == CardType.AD_DAILY_CARD) {
                holder = new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.base_layout_main_holder_ad, parent, false),adapt,1);
            } else if (viewType ==  CardType.AD_HOURLY_CARD) {
                holder = new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.base_layout_main_holder_ad, parent, false),adapt);
            }
            else if (viewType == CardType.AIR_QUALITY) {
                holder = new AqiHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.base_layout_main_holder_aqi, parent, false));
                AqiHolder casted=(AqiHolder)holder;
                casted.applyAnimation(adapt.backgroundColor);
            } else if (viewType == CardType.RADAR) {
                holder =new WindyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.base_layout_main_holder_windy, parent, false));
                WindyHolder casted=(WindyHolder) holder;
                casted.applyAnimation(adapt.backgroundColor);
                
            }
            else if (viewType == CardType.EARTH_QUAKE) {
                holder =new EarthQuakeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.base_layout_main_holder_earth_quake, parent, false));
            }
            else if (viewType == CardType.DATA_SOURCE_CARD) {
                holder = new DataSourceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.base_layout_main_holder_data_source, parent, false));
                
            }
            else if (viewType == CardType.VOLCANO_CARD) {
                holder = new VolcanoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.base_layout_main_holder_volcano, parent, false));
                VolcanoHolder casted=(VolcanoHolder)holder;
                casted.applyAnimation(adapt.backgroundColor);
            }
            else if (viewType == CardType.JMA_REPORT_CARD) {
                holder = new JmaReportHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.base_layout_main_holder_jma_report, parent, false));
                JmaReportHolder casted=(JmaReportHolder)holder;
                casted.applyAnimation(adapt.backgroundColor);
            }
            else if (viewType == CardType.JMA_MAP_CARD) {
                holder = new JmaMapHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.base_layout_main_holder_jma_map, parent, false));
                JmaMapHolder casted=(JmaMapHolder)holder;
                casted.applyAnimation(adapt.backgroundColor);
            }
            else {
                // Any type with no branch, including a value not in CardType, gets an EmptyHolder
                // 65 dp high, so an unknown type shows a blank gap instead of failing.
                holder =new EmptyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.base_layout_main_holder_empty, parent, false),
                        (int) UiUtils.dpToPx(65.0F));
            }
            // Stores the new holder under its type, replacing any earlier one that was still
            // attached; only the latest holder per type is reused.
            holders.put(viewType,holder);
            return holder;
        }
    }
    
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if(!(holder instanceof RadarHolder) && holder instanceof BaseHolder){
            Objects.requireNonNull((BaseHolder) holder);
        }
    }
    
    /**
     * Each argument is a card type, not a position, and types absent from typeIndex are skipped.
     * Example: notifyCardsChanged(RADAR) on the default order finds position 3, calls
     * notifyItemChanged(3), then requestRadarRefresh sends a second change for position 3 with the
     * radar payload.
     */
    public void notifyCardsChanged(int... changes) {
        for(int i=0;i<changes.length;i++){
            int change=changes[i];
            final Integer index= (Integer) typeIndex.get(change);
            if(index!=null){
                //该卡片还在列表上
                notifyItemChanged(index);
                if(change==CardType.RADAR){
                    requestRadarRefresh();
                }
            }
        }
    }
    
    /**
     * Sends a partial change for the radar card, so the bind call can receive the string in its
     * payload list instead of an empty one.
     */
    public void requestRadarRefresh() {
        final Integer index= (Integer) typeIndex.get(CardType.RADAR);
        if(index!=null){
            //该卡片还在列表上
            notifyItemChanged(index, "REFRESH_RADAR");
        }
    }
    
    
    public boolean[] sectionVisible={false,true,false};
    public final boolean stable;
    /**
     * Raw list of Integer card types in display order; its size is the item count.
     */
    public final ArrayList cardTypes;
    public CityWeatherData header;
    private HashMap<Integer, BaseHolder<? extends androidx.viewbinding.ViewBinding>> holders;
    /**
     * View-type constants. Each must be distinct, since a value is a key in both typeIndex and the
     * holder cache and picks the holder class. The values are not positions.
     */
    private final class CardType {
        public static final int HEADER=0;
        public static final int HOURLY=2;
        public static final int CURRENT_CARD=3;
        public static final int DAILY=1;
        public static final int AIR_QUALITY=4;
        public static final int SUN_MOON_CARD=11;
        public static final int UVINDEX_CARD=5;
        public static final int AD_MAIN_CARD=13;
        public static final int AD_DAILY_CARD=14;
        public static final int AD_HOURLY_CARD=15;
        public static final int DATA_SOURCE_CARD=19;
        public static final int RADAR=6;
        public static final int VOLCANO_CARD=20;
        
        public static final int JMA_REPORT_CARD=21;
        public static final int JMA_MAP_CARD=22;
        
        public static final int EARTH_QUAKE=17;
        
        
    }
    /**
     * Card type to adapter position, the reverse lookup of cardTypes.
     */
    public final HashMap typeIndex;
    
}
