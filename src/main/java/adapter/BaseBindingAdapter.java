package adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

/**
 * A list adapter whose rows are view bindings: the subclass makes a row's binding and fills it
 * from the item at its position. A tap on a row goes to onItemClickListener with the row's
 * position. A null data list shows no rows.
 */
public abstract class BaseBindingAdapter<T, VB extends ViewBinding> extends RecyclerView.Adapter<BaseBindingAdapter.BindingHolder<VB>> {
    public List<T> data;
    public OnItemClickListener onItemClickListener;

    public abstract void bindItem(VB binding, int position, T item);

    public abstract VB createViewHolder(Context context, ViewGroup parent);

    public final T getItem(int position) {
        return data.get(position);
    }

    /**
     * Draws every row again, for instance after the row style changed.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final BindingHolder<VB> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingHolder<>(createViewHolder(parent.getContext(), parent));
    }

    @Override
    public final void onBindViewHolder(BindingHolder<VB> holder, int position) {
        bindItem(holder.binding, position, data.get(position));
        holder.itemView.setOnClickListener(v -> {
            int clicked = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && clicked != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(clicked);
            }
        });
    }

    @Override
    public final int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static final class BindingHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
        public final VB binding;

        public BindingHolder(VB binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
