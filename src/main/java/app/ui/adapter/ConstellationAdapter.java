/*
 * Lists constellation choices from items, binding each row to icon, name and birth-date text.
 * Clicking a row hands the holder and item to a SelectionClickListener of kind 0, which reads back
 * through the holder's adapter field to the activity listener.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.bean.ConstellationDivine;
import com.fenvaro.weather.base.databinding.LayoutConstellationTypeItemBinding;

import forecast.weather.live.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ConstellationAdapter extends RecyclerView.Adapter<ConstellationAdapter.ConstellationViewHolder> {
  
  public ConstellationAdapter(Listener listener) {
    this.activity=listener;
    items=new ArrayList<>();
  }

  @Override public int getItemCount() {
    return items.size();
  }

  @NonNull
  @Override public ConstellationViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    return new ConstellationViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_constellation_type_item, parent, false));
  }

  @Override public void onBindViewHolder(@NonNull ConstellationViewHolder holder, int position) {
    ConstellationDivine item =
         items.get(position);
    // Null entries bind nothing, so the row keeps whatever the holder showed before.
    if (Objects.nonNull(item)) {
      holder.binding.itemConstellationIcon.setImageResource(item.res);
      holder.binding.itemConstellationNameTv.setText(item.name);
      holder.binding.itemConstellationDateTv.setText(item.birth);
      holder.itemView.setOnClickListener(new SelectionClickListener(holder,item,0));

    }
  }

  /**
   * Payloads are ignored; every partial update rebinds the whole row.
   */
  @Override
  public void onBindViewHolder(@NonNull ConstellationViewHolder holder, int position,
      @NonNull List<Object> payloads) {
    onBindViewHolder(holder, position);
  }
  
  public ArrayList<ConstellationDivine> items;
  /**
   * SelectionClickListener casts this to TaggedListener and its target to a
   * ConstellationDialogFragment, so the listener passed in must be that kind or a row click throws
   * ClassCastException.
   */
  public Listener activity;
  
  /**
   * Declares no methods; it serves only as the constructor's parameter type.
   */
  public interface Listener {
    
  }
  
  public final class ConstellationViewHolder extends RecyclerView.ViewHolder {
    public LayoutConstellationTypeItemBinding binding;
    // Owning adapter, read by the row click listener
    public final ConstellationAdapter adapter = ConstellationAdapter.this;
    
    public ConstellationViewHolder(@NonNull View itemView) {
      super(itemView);
      
      binding = LayoutConstellationTypeItemBinding.bind(itemView);
    }
  }
}
