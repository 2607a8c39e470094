/*
 * Sorts RadarLayerItem objects by ascending order value, so a lower order comes first in the
 * sorted list.
 */
package app.radar.ui;

import java.util.Comparator;

import radar.ui.RadarLayerItem;

public final class WindyLayerOrderComparator implements Comparator
{
	@Override
	public final int compare(Object o1, Object o2)
	{
		RadarLayerItem item1 = (RadarLayerItem)o1;
		RadarLayerItem item2 = (RadarLayerItem)o2;
		return item1.order - item2.order;
	}
}
