/*
 * Sorts layer items by ascending index, the order the dialog lists them.
 */
package radar.ui;

import java.util.Comparator;

public final class MsnLayerComparator implements Comparator<RadarLayerItem> {

    @Override
    public int compare(RadarLayerItem o1, RadarLayerItem o2) {
        return o1.index - o2.index;
    }

}
