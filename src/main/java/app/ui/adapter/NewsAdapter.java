package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.LayoutMainHolderNewsItemBinding;

import forecast.weather.live.R;

import news.NewsItem;

import java.util.ArrayList;

/**
 * Shows news items and ad slots in one list. A null item marks an ad slot.
 */
public final class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {
    
    private final Context context;
    private final ArrayList<NewsItem> items;
    private final LayoutInflater inflater;
    private boolean showAll=false;
    private int maxItems=10;
    private int step=5;
    
    public NewsAdapter(Context context) {
        this.context=context;
        items=new ArrayList<>();
        
        inflater = LayoutInflater.from(context);
        
        // Starts expanded, so every item is listed.
        showAll=true;
    }
    
    @Override
    public int getItemCount() {
        // When collapsed the count is capped at 3: 10 items show 3, 2 items show 2.
        if(showAll) return items.size();
        else return Math.min(items.size(),3);
    }
    
    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder,int position) {
        // Ad rows hide every news view and show only the ad container. The ad itself loads once,
        // in the holder constructor.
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
            
            // Guards against a position past the end of the list.
            if(position>=items.size())  return;
            
            NewsItem item=items.get(position);
            if(item==null) return;
            holder.binding.itemText.setVisibility(View.VISIBLE);
            holder.binding.itemTitle.setVisibility(View.VISIBLE);
            holder.binding.itemSource.setVisibility(View.VISIBLE);
            holder.binding.itemIcon.setVisibility(View.VISIBLE);
            holder.binding.itemImage.setVisibility(View.VISIBLE);
            holder.binding.itemAd.setVisibility(View.GONE);
            // Images load only when a context is present. Text and the click listener are set
            // either way.
            if (context != null) {
                com.bumptech.glide.j_2 imageRequest = (com.bumptech.glide.j_2) ((com.bumptech.glide.j_2) com.bumptech.glide.b_2.b(context)
                        .f(context).o(item.imageUrl).i(R.drawable.ic_round_image_24))
                        .e(R.drawable.ic_baseline_broken_image_24);
                com.bumptech.glide.l_2 imageTransition = new d3.d_2();
                imageTransition.a = new l3.a_2(300);
                com.bumptech.glide.j_2 transitionRequest = imageRequest.H(imageTransition);
                j3.a_2<j3.i_2> baseOptions = new j3.i_2();
                s2.m_2[] transformations = {new b3.h_2(), new b3.x_2()};
                j3.a_2 imageOptions = transitionRequest.a(baseOptions.v(new s2.g_2<>(transformations), true));
                u2.l_2 cacheStrategy = u2.l_2.a;
                ((com.bumptech.glide.j_2) imageOptions.d(cacheStrategy)).E(holder.binding.itemImage);
                com.bumptech.glide.j_2<Drawable> iconRequest = (com.bumptech.glide.j_2) com.bumptech.glide.b_2.f(context)
                        .o(item.iconUrl).i(R.drawable.ic_round_image_24);
                com.bumptech.glide.l_2 iconTransition = new d3.d_2();
                iconTransition.a = new l3.a_2(300);
                ((com.bumptech.glide.j_2) iconRequest.H(iconTransition).d(cacheStrategy)).E(holder.binding.itemIcon);
            }
            
            holder.binding.itemSource.setText(item.source);
            holder.binding.itemTitle.setText(item.title);
            holder.binding.itemText.setText(item.text);
            // A new listener is created on each bind so it always carries this row's item.
            holder.binding.itemRoot.setOnClickListener(new WeatherCodeMapper(holder,item));
        }
    }
    
    @Override
    public void onViewRecycled(@NonNull NewsViewHolder holder) {
        if (context != null) {
            // Releases the main image request when the row is recycled.
            com.bumptech.glide.b_2.f(context).e(holder.binding.itemImage);
        }
    }
    
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is never reused at another position.
        // This is also what lets onCreateViewHolder look up the item by viewType.
        return position;
    }
    
    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        // A null item makes an ad holder. The ad or news choice is fixed here and read back
        // through isAd on every bind.
        return new NewsViewHolder(inflater.inflate(R.layout.layout_main_holder_news_item,parent,false),items.get(viewType)==null);
    }
    
    public final class NewsViewHolder extends RecyclerView.ViewHolder{
        public LayoutMainHolderNewsItemBinding binding;
        public boolean isAd;
    
        public NewsViewHolder(@NonNull View itemView,boolean isAd) {
            super(itemView);
            this.isAd=isAd;
            binding=LayoutMainHolderNewsItemBinding.bind(itemView);
            // Keeps layout changes in this row from animating its parent views.
            binding.itemRoot.getLayoutTransition().setAnimateParentHierarchy(false);
            if(isAd) {
                AdsHelper adsHelper=AdsHelper.getInstance(ApplicationWeatherBase.getInstance());
                Context context=itemView.getContext();
                FrameLayout nativeAdContainer=binding.itemAd;
                // Runs once per holder. Since each position has its own view type, that means one
                // ad load per ad position.
                AdsHelper.loadAd(adsHelper,context,nativeAdContainer,"",32);
                // Every ad container created is kept in adViews for the adapter's lifetime.
                adViews.add(binding.itemAd);
            }
        }
    }
    private final ArrayList adViews=new ArrayList<FrameLayout>();
}
