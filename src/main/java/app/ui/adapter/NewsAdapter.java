/*
 * Shows news rows and native-ad rows from one list, where a null entry marks an ad slot.
 * getItemViewType returns the position, so onCreateViewHolder receives the position as viewType,
 * looks up that entry and builds either an ad holder, which starts loading its ad at once, or a
 * news holder. onBindViewHolder then either reveals the ad container or fills the text and loads
 * the image and source icon through Glide.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.LayoutMainHolderNewsItemBinding;

import forecast.weather.live.R;

import news.NewsItem;

import java.util.ArrayList;

public final class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {
    
    private final Context context;
    public final ArrayList<NewsItem> items;
    private final LayoutInflater inflater;
    /**
     * Set to true in the constructor; while false, getItemCount caps the list at 3 rows.
     */
    public boolean dataLoaded=false;
    public int adInterval=10;
    public int adOffset=5;
    
    public NewsAdapter(Context context) {
        this.context=context;
        items=new ArrayList<>();
        
        inflater = LayoutInflater.from(context);
        
        dataLoaded=true;
    }
    
    @Override
    public int getItemCount() {
        // Example: with 12 items there are 12 rows when dataLoaded is true, otherwise 3; with 2
        // items there are 2 either way.
        if(dataLoaded) return items.size();
        else return Math.min(items.size(),3);
    }
    
    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder,int position) {
        // Whether a row is an ad was fixed when its holder was created, not read from the current
        // item.
        if(holder.isAd){
            holder.binding.itemText.setVisibility(View.GONE);
            holder.binding.itemTitle.setVisibility(View.GONE);
            holder.binding.itemSource.setVisibility(View.GONE);
            holder.binding.itemIcon.setVisibility(View.GONE);
            holder.binding.itemImage.setVisibility(View.GONE);
            holder.binding.itemAd.setVisibility(View.VISIBLE);
        }else{
            if (items==null) {
                return;
            }
            
            // Skips a bind for a position past the current list.
            if(position>=items.size())  return;
            
            NewsItem item=items.get(position);
            if(item==null) return;
            holder.binding.itemText.setVisibility(View.VISIBLE);
            holder.binding.itemTitle.setVisibility(View.VISIBLE);
            holder.binding.itemSource.setVisibility(View.VISIBLE);
            holder.binding.itemIcon.setVisibility(View.VISIBLE);
            holder.binding.itemImage.setVisibility(View.VISIBLE);
            holder.binding.itemAd.setVisibility(View.GONE);
            if (context != null) {
                // Main image: placeholder while loading, broken-image drawable on error, 300 ms
                // cross-fade, center crop then 16 px rounded corners, with all disk caching.
                RequestBuilder imageRequest = Glide.with(context)
                        .load(item.imageUrl).placeholder(R.drawable.ic_round_image_24)
                        .error(R.drawable.ic_baseline_broken_image_24);
                TransitionOptions imageTransition = DrawableTransitionOptions.withCrossFade(300);
                RequestBuilder transitionRequest = imageRequest.transition(imageTransition);
                RequestOptions baseOptions = new RequestOptions();
                Transformation[] transformations = {new CenterCrop(), new RoundedCorners(16)};
                BaseRequestOptions imageOptions = transitionRequest.apply(baseOptions.transform(new MultiTransformation<>(transformations)));
                DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;
                ((RequestBuilder) imageOptions.diskCacheStrategy(cacheStrategy)).into(holder.binding.itemImage);
                // Source icon: the same placeholder, fade and caching, but no error drawable or
                // transform.
                RequestBuilder<Drawable> iconRequest = Glide.with(context)
                        .load(item.iconUrl).placeholder(R.drawable.ic_round_image_24);
                TransitionOptions iconTransition = DrawableTransitionOptions.withCrossFade(300);
                ((RequestBuilder) iconRequest.transition(iconTransition).diskCacheStrategy(cacheStrategy)).into(holder.binding.itemIcon);
            }
            
            holder.binding.itemSource.setText(item.source);
            holder.binding.itemTitle.setText(item.title);
            holder.binding.itemText.setText(item.text);
            holder.binding.itemRoot.setOnClickListener(new WeatherCodeMapper(holder,item));
        }
    }
    
    @Override
    public void onViewRecycled(@NonNull NewsViewHolder holder) {
        // Cancels any pending Glide load on the main image so a late result does not land in a
        // reused view.
        if (context != null) {
            Glide.with(context).clear(holder.binding.itemImage);
        }
    }
    
    /**
     * Every position is its own view type, so a holder is never shared between positions with
     * different ad status; as a result, no holder is reused across rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    
    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        // viewType is the position here; a null item at that index creates an ad holder.
        return new NewsViewHolder(inflater.inflate(R.layout.layout_main_holder_news_item,parent,false),items.get(viewType)==null);
    }
    
    public final class NewsViewHolder extends RecyclerView.ViewHolder{
        public LayoutMainHolderNewsItemBinding binding;
        public boolean isAd;
    
        public NewsViewHolder(@NonNull View itemView,boolean isAd) {
            super(itemView);
            this.isAd=isAd;
            binding=LayoutMainHolderNewsItemBinding.bind(itemView);
            // getLayoutTransition returns null unless the layout enables layout transitions, so
            // itemRoot's layout must have one.
            binding.itemRoot.getLayoutTransition().setAnimateParentHierarchy(false);
            // Each ad holder loads its ad as soon as it is built and adds its container to
            // adViews, which this class only ever adds to.
            if(isAd) {
                AdsHelper adsHelper=AdsHelper.getInstance(ApplicationWeatherBase.getInstance());
                Context context=itemView.getContext();
                FrameLayout nativeAdContainer=binding.itemAd;
                AdsHelper.loadAd(adsHelper,context,nativeAdContainer,"",32);
                adViews.add(binding.itemAd);
            }
        }
    }
    public final ArrayList<FrameLayout> adViews=new ArrayList<FrameLayout>();
}
