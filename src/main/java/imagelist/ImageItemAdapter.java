package imagelist;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of images; each row is one ImageView, which a loaded bitmap is set on.
 */
public final class ImageItemAdapter {

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ItemViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
