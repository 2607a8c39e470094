/*
 * Base class for one scrollable view in a FendeTecGroup. Subclasses report movement as a progress
 * value through dispatchScroll and mark scrolling through setPrimary. The first helper to start
 * scrolling becomes the group's primary, and its progress is pushed to every other helper through
 * applyProgress.
 */
package fendetec;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * 可滚动控件进行协同滚动的对象
 */
public abstract class FendeTecHelper {
    // 控件是否处于滚动状态
    public boolean scrolling = false;
    // 滚动的进度
    public float progress;
    // 是否禁用，如果禁用，将不会监听状态改变和分发进度数据
    public boolean disabled = false;
    // 分组
    public final FendeTecGroup group;

    public FendeTecHelper(FendeTecGroup group) {
        this.group = group;
    }

    /**
     * 滚动进度数据的应用显示逻辑
     *
     * @param sch 滚动的进度
     */
    public abstract void applyProgress(float sch);

    /**
     * 解除绑定
     */
    public abstract void detach();

    /**
     * 分发滚动进度数据
     *
     * @param sch 滚动的进度
     */
    public final void dispatchScroll(float sch) {
        progress = sch;
        if (!disabled) {
            // With no primary, a non-zero progress is copied only to helpers still at exactly 0,
            // which brings fresh members into line without overriding ones already positioned.
            if (group.primaryHelper == null) {
                Log.d("a", "submitScrollSch: 没有Helper处于主要滚动状态，fendeTecHelper=" + getClass().getSimpleName() + ",sch=" + sch);
                if (sch != 0) {
                    Set<FendeTecHelper> helpers = new HashSet<>(group.scrollHelpers.values());
                    for (FendeTecHelper helper : helpers) {
                        if (helper != this && helper.progress == 0) {
                            helper.applyProgress(sch);
                        }
                    }
                }
            }
            // While a primary exists, a helper moved through applyProgress only records its
            // progress here, so moves are not echoed back to the primary.
            if (this == group.primaryHelper) {
                Log.d("a", "submitScrollSch:Main=" + getClass().getSimpleName() + ", sch=" + sch);
                Set<FendeTecHelper> helpers = new HashSet<>(group.scrollHelpers.values());
                for (FendeTecHelper helper : helpers) {
                    if (helper != this) {
                        helper.applyProgress(sch);
                    }
                }
            }
        }
    }

    /**
     * 设置滚动状态
     *
     * @param scroll true:处于滚动状态，false：没有滚动 是否是主要滚动组件
     */
    public final void setPrimary(boolean scroll) {
        if (!disabled && scroll != scrolling) {
            scrolling = scroll;
            if (scroll) {
                // A later helper that starts scrolling while another is primary does not take
                // over; only the primary itself clears the slot when it stops.
                if (group.primaryHelper == null) {
                    group.primaryHelper = this;
                }
            } else {
                if (group.primaryHelper == this) {
                    group.primaryHelper = null;
                }
            }
        }
    }

}
