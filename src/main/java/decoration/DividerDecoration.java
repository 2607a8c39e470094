package decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel line of the given colour under each row of a vertical list, kept inset (px) from
 * both sides of the list.
 */
public final class DividerDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint = new Paint();
    public final int inset;

    public DividerDecoration(int color, int inset) {
        this.inset = inset;
        paint.setColor(color);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + inset;
        int right = parent.getWidth() - parent.getPaddingRight() - inset;
        for (int i = 0; i < parent.getChildCount(); i++) {
            int top = parent.getChildAt(i).getBottom();
            canvas.drawRect(left, top, right, top + 1, paint);
        }
    }
}
