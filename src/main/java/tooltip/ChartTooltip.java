package tooltip;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * A card a chart shows over one of its entries: a value text and, where the layout has one, an
 * image that shows an icon or turns as an arrow. It is placed against the entry's rectangle by its
 * anchors and sized by width and height (-1 takes the rectangle's size).
 *
 * Horizontal anchors: 7 left of the rectangle, 6 on its left edge, 4 centred, 8 on its right edge,
 * 9 right of it. Vertical anchors: 1 above the rectangle, 3 on its top edge, 4 centred, 5 on its
 * bottom edge, 2 below it.
 */
public class ChartTooltip extends CardView {
    public int width = -1;
    public int height = -1;
    public int horizontalAnchor = 4;
    public int verticalAnchor = 4;
    public TextView valueText;
    public ImageView arrowView;
    public String currentText = "";
    public float currentRotation;
    public ObjectAnimator showAnimator;
    public ObjectAnimator hideAnimator;

    /**
     * The value text is the first TextView of the layout.
     */
    public ChartTooltip(Context context, int layoutId) {
        this(context, layoutId, 0, 0);
    }

    public ChartTooltip(Context context, int layoutId, int valueId, int imageId) {
        super(context);
        View content = LayoutInflater.from(context).inflate(layoutId, this, true);
        valueText = valueId != 0 ? (TextView) findViewById(valueId) : findTextView(content);
        if (imageId != 0) {
            arrowView = (ImageView) findViewById(imageId);
        }
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The animation played when a chart shows this tooltip. */
    public ObjectAnimator setShowAnimation(PropertyValuesHolder... values) {
        showAnimator = ObjectAnimator.ofPropertyValuesHolder(this, values);
        return showAnimator;
    }

    /** The animation played when a chart takes this tooltip away. */
    public ObjectAnimator setHideAnimation(PropertyValuesHolder... values) {
        hideAnimator = ObjectAnimator.ofPropertyValuesHolder(this, values);
        return hideAnimator;
    }

    /** Places the tooltip against an entry's rectangle. */
    public void place(Rect bounds) {
        int w = width == -1 ? bounds.width() : width;
        int h = height == -1 ? bounds.height() : height;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
        if (horizontalAnchor == 7) params.leftMargin = bounds.left - w;
        if (horizontalAnchor == 6) params.leftMargin = bounds.left;
        if (horizontalAnchor == 4) params.leftMargin = bounds.centerX() - w / 2;
        if (horizontalAnchor == 8) params.leftMargin = bounds.right - w;
        if (horizontalAnchor == 9) params.leftMargin = bounds.right;
        if (verticalAnchor == 1) params.topMargin = bounds.top - h;
        else if (verticalAnchor == 3) params.topMargin = bounds.top;
        else if (verticalAnchor == 4) params.topMargin = bounds.centerY() - h / 2;
        else if (verticalAnchor == 5) params.topMargin = bounds.bottom - h;
        else if (verticalAnchor == 2) params.topMargin = bounds.bottom;
        setLayoutParams(params);
    }

    /** Places the tooltip at the entry and shows the value. */
    public void showValue(Rect bounds, float value) {
        place(bounds);
        updateText(String.valueOf(value));
    }

    /** Places the tooltip at the entry, shows the text and turns the arrow to the angle. */
    public void showLabel(Rect bounds, String text, double rotation) {
        place(bounds);
        updateText(text);
        if (arrowView != null) {
            arrowView.setRotation((float) rotation);
            currentRotation = (float) rotation;
        }
    }

    /** Shows the text with the image of the given drawable resource. */
    public void setTextAndColor(String text, int imageRes) {
        updateText(text);
        if (arrowView != null && imageRes != 0) {
            arrowView.setImageResource(imageRes);
        }
    }

    /** Sets the text only when it differs from the one shown. */
    public void updateText(String text) {
        if (valueText != null && !text.equals(currentText)) {
            valueText.setText(text);
            currentText = text;
        }
    }
}
