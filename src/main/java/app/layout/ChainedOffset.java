/*
 * Checks whether a view can still scroll for refresh or load-more by walking up a parent chain.
 * Only the root of the chain answers, using its own offset, and its enabled flag for load-more,
 * through SmartUtil.
 */
package app.layout;

import android.graphics.PointF;
import android.view.View;

import com.scwang.smart.refresh.layout.util.SmartUtil;

public class ChainedOffset {
    /**
     * 偏移
     */
    public PointF mOffset;

    /**
     * 是否可用
     */
    public boolean mEnabled = true;

    /**
     * When set, both checks delegate here, and this object's mOffset and mEnabled are ignored.
     */
    public ChainedOffset mParent;

    /**
     * @param view 要检查的视图
     * @return 是否可以处理
     */
    public boolean canLoadMore(final View view) {
        if (mParent != null) {
            return mParent.canLoadMore(view); // chain回parent中处理
        } else {
            return SmartUtil.canLoadMore(view, mOffset, mEnabled);
        }
    }

    /**
     * Unlike canLoadMore, this check ignores mEnabled. It is also final, so subclasses cannot
     * change how the chain is walked.
     */
    public final boolean canRefresh(final View view) {
        if (mParent != null) {
            return mParent.canRefresh(view);
        } else {
            return SmartUtil.canRefresh(view, mOffset);
        }
    }
}
