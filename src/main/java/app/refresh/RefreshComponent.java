package app.refresh;

import android.view.View;

import app.callback2.ResultCallback;

import app.spinner.SpinnerStyle;

/**
 * 下拉刷新 核心组件接口
 */
public interface RefreshComponent extends ResultCallback {

    /**
     * 获取当前View
     * 仿写一个View时，return this 即可
     */
    View getView();

    /**
     * 获取变换方式
     */
    SpinnerStyle getSpinnerStyle();

    /**
     * 当布局被拖动时
     *
     * @param percent      滑动的百分比
     * @param offset       拖动的距离
     * @param headerHeight 组件的高度
     */
    void onPulling(float percent, int offset, int headerHeight);

    /**
     * 开始动画
     */
    void onStartAnimator(LayoutHolder layout, int height, int maxDragHeight);

    /**
     * 结束动画
     */
    void onEndAnimator(LayoutHolder layout, int height, int maxDragHeight);


    /**
     * 当布局的状态改变时
     *
     * @param isDragging         是否正在被拖动
     * @param percent            滑动的百分比
     * @param offset             拖动的距离
     * @param height             组件的高度
     * @param maxDragHeight      最大拖动的高度
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /**
     * 完成刷新
     */
    int onFinish(LayoutHolder layout, boolean success);

    /**
     * 设置主题色
     */
    void setPrimaryColors(int... colors);

    /**
     * 组件初始化
     */
    void onInitialized(NewsAdapter adapter, int height, int extendHeight);

    /**
     * 是否支持 水平滚动 <br>
     */
    boolean isSupportHorizontalDrag();

}
