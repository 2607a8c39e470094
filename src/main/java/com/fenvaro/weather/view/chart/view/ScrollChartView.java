/*
 * Lays out a horizontally scrolling chart as itemCount slots of ITEM_WIDTH and derives a scroll
 * marker from the first data set. getScrollBarX turns the data count, itemCount, tooltip width and
 * the contentScale/zoom ratio into a pixel x. getScrollBarY finds the slot under that x and
 * interpolates the curve height there, and getScrollItemIndex maps the same x to a slot index.
 * Without data, the sizing helpers fall back to itemCount.
 */
package com.fenvaro.weather.view.chart.view;

import android.graphics.Canvas;
import android.graphics.Region;
import android.util.Log;

import java.util.ArrayList;

import chartdata.ChartDataSet;
import chartdata.ChartDataSet2;
import chartdata.ChartPoint;
import app.settings.UiUtils;

public final class ScrollChartView extends BaseChartView2 {
    /**
     * One slot in pixels: 60dp converted once when the class loads and truncated to int. The
     * measured width, the scroll x and the index windows all step by it.
     */
    public static final int ITEM_WIDTH = (int) (UiUtils.dpToPx(60f));
    public int itemCount;
    public float zoom;
    public float contentScale;

    /**
     * Returns 0 when zoom is 0, which avoids dividing by zero, or when there is no tooltipView.
     * For example, with 10 entries and itemCount 12 the result is (10-1-2)*ITEM_WIDTH minus half
     * the layout width, times contentScale/zoom.
     */
    private float getScrollBarX(){
        if(zoom==0||tooltipView==null){
            Log.d("onDraw140", ": 0____"+this.currentItemIndex+"_____");
            return 0;
        }
        if(getData()==null||getData().size()<=0)return  ((itemCount-1)*ITEM_WIDTH-tooltipView.getWidth()/1.5f)*contentScale/zoom;
        ChartDataSet2 chartDataSet2 = (ChartDataSet2) getData().get(0);
        // The slot term equals 2*count - 1 - itemCount, so each slot that itemCount has beyond the
        // data moves the x one ITEM_WIDTH further left.
        float scrollBarX=((chartDataSet2.getCount()-1-(itemCount-chartDataSet2.getCount()))*ITEM_WIDTH-tooltipView.getWidth()/2f)*contentScale/zoom;
        Log.d("onDraw145", ": "+scrollBarX+"____"+this.currentItemIndex+"_____"+zoom);
        return scrollBarX;
    }
    private int getScrollBarY(){
        try {
            int scrollBarY;

            if (getData() == null || getData().isEmpty()) {
                return 0;
            }

            ChartDataSet2 chartDataSet2 = (ChartDataSet2) getData().get(0);
            int count = chartDataSet2.getCount();
            float scrollBarX = getScrollBarX();

            float ppx = 0;
            ChartPoint point = null;
            int index = 0;

            // ppx is the right edge of slot index. The loop stops at the first edge beyond x, or
            // ends with index equal to count when x lies past them all.
            for (index = 0; index < chartDataSet2.getCount(); index++) {
                if (index >= chartDataSet2.getCount()) {
                    break;
                }
                ppx += ITEM_WIDTH;
                if (scrollBarX < ppx) {
                    point = chartDataSet2.getPoint(index);
                    break;
                }
            }

            // The first test holds for any count of zero or more, so this branch takes the last
            // point's y once index reaches the last slot.
            if ((count - 1) < chartDataSet2.getCount() && (index + 1) >= count) {
                scrollBarY = (int) chartDataSet2.getPoint((count - 1)).pointY;
            } else if ((index + 1) < chartDataSet2.getCount()) {
                ChartPoint nextPoint = chartDataSet2.getPoint((index + 1));
                // Interpolates toward the next point. For example, an x of 1.5 slots stops the
                // loop at index 1, the fraction is (1.5W - W)/W = 0.5, and y lands halfway between
                // points 1 and 2.
                scrollBarY = (int) ((scrollBarX - index * ITEM_WIDTH) * 1.0 / ITEM_WIDTH * (nextPoint.pointY - point.pointY) + point.pointY);
            } else {
                scrollBarY = 0;
            }
            return scrollBarY;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public final void updateRegions(ArrayList<ArrayList<Region>> arrayLists, ArrayList<ChartDataSet> chartDataSets) {
        try {
            int dLength = chartDataSets.size();
            for (int i = 0; i < dLength; i++) {
                int length = chartDataSets.get(i).getCount();
                for (int j = 0; j < length; j++) {
                    float cx = chartDataSets.get(i).getPoint(j).pointX;
                    float cy = chartDataSets.get(i).getPoint(j).pointY;

                    arrayLists.get(i).get(j).set((int) (cx - 0f),
                            (int) (cy - 0f),
                            (int) (cx + 0f),
                            (int) (cy + 0f));
                }
            }
        } catch (Exception ignored) {
        }
    }

    public int getDvalueItemSize(){
        if(getData()==null||getData().size()<=0) return 1;
        ChartDataSet chartDataSet = (ChartDataSet) getData().get(0);
        // For example, itemCount 12 with 10 entries gives 2. The result is negative when the data
        // holds more entries than itemCount.
        return  itemCount-chartDataSet.getCount();
    }
    public int getItemSize(){
        if(getData()==null||getData().size()<=0) return itemCount;
        ChartDataSet chartDataSet = (ChartDataSet) getData().get(0);
        return  chartDataSet.getCount();
    }
    public float getViewWidth() {
        return (getData()==null||getData().size()<=0)? ITEM_WIDTH *itemCount: ((ChartDataSet) getData().get(0)).getCount()* ITEM_WIDTH;
    }
    protected  ScrollChartView(){
        super(null, null);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Always ends with a NullPointerException.
        throw null;
    }
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Always ends with a NullPointerException.
        throw null;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is forced to ITEM_WIDTH times itemCount whatever the width spec says, while
        // the height measured by the superclass is kept.
        setMeasuredDimension((int)ITEM_WIDTH*itemCount,getMeasuredHeight());
    }

    @Override
    public final void drawDataSets(Canvas canvas, ArrayList<ChartDataSet> chartDataSets) {
        for (ChartDataSet chartDataSet : chartDataSets) {
            // A flagged data set ends with a NullPointerException.
            if (((ChartDataSet2) chartDataSet).drawPoints) {
                throw null;
            }
        }
    }

    public int currentItemIndex;

    public int getCurrentItemIndex() {
        return currentItemIndex;
    }

    public float maxY,minY;

    public float getMaxY() {
        return maxY;
    }

    public float getMinY() {
        return minY;
    }

    /**
     * Right window edges start at ITEM_WIDTH minus 40dp, or minus 20dp when the data is shorter
     * than itemCount, and step by ITEM_WIDTH. With 60dp slots the windows are (-40, 20], (20, 80]
     * and (80, 140] dp, so an x of 50dp returns 1.
     */
    public final int getScrollItemIndex(){
        float scrollBarX = getScrollBarX();
        int size = getItemSize();
        int iw = (int) (ITEM_WIDTH - UiUtils.dpToPx(40));
        if(size<itemCount)iw=(int) (ITEM_WIDTH - UiUtils.dpToPx(20));
        int length = (getData()==null||getData().size()<=0)?size:((ChartDataSet2) getData().get(0)).getCount();

        for(int i = 0 ;i<length;i++){
            if(iw-ITEM_WIDTH<scrollBarX&&scrollBarX<= iw){
                return  i;
            }
            iw+= ITEM_WIDTH;
        }
        // After the loop iw exceeds ITEM_WIDTH whenever length is at least 1, so an x outside
        // every window, on either side, returns the last index.
        return iw>ITEM_WIDTH? length-1:0;

    }

    public void setSize(int size) {
        this.itemCount = size;
    }
}
