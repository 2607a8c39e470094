package app.refresh;

/**
 * 下拉刷新 头部组件接口
 */
public interface RefreshHeader extends RefreshComponent {

    /**
     * 完成刷新
     */
    boolean onRefreshComplete(boolean success);
}
