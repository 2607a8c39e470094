/*
 * Callback that receives the animated data sets on each frame.
 */
package app.animation;

import java.util.ArrayList;

import chartdata.ChartDataSet;

public interface UpdateListener
{
    boolean onUpdate(final ArrayList<ChartDataSet> p0);
}
