/*
 * Orders radar layer items ascending by their index field, so a list sorts into dialog order.
 */
package radar.ui;

import java.util.Comparator;

public final class LayerComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        RadarLayerItem i1 = (RadarLayerItem) o1, i2 = (RadarLayerItem) o2;
        return i1.index - i2.index;
    }
}
