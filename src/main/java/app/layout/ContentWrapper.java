/*
 * Adapts any view into a refresh header or footer component for SmartRefreshLayout. When the
 * wrapped view is itself a RefreshComponent, the layout's callbacks are forwarded to it; otherwise
 * most of them do nothing. A subclass picks its role by also implementing RefreshHeader or
 * RefreshFooter. A header placed in the footer role, or a footer in the header role, is flipped
 * vertically and gets its refresh states mirrored. The spinner style is resolved lazily and cached
 * in spinnerStyle.
 */
package app.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import p9.RefreshComponent;
import p9.RefreshFooter;
import p9.RefreshHeader;
import p9.RefreshLayout;

import q9.RefreshState;
import q9.SpinnerStyle;

import o9.SmartRefreshLayout;

@SuppressWarnings("unused")
public abstract class ContentWrapper extends RelativeLayout implements RefreshComponent {
    /**
     * The adapted view. getView returns it, or the wrapper itself when it is null.
     */
    public View contentView;
    /**
     * Set only when contentView is a RefreshComponent, otherwise null. Every forwarding method
     * also skips it when it is this wrapper, which would otherwise call back into itself without
     * end.
     */
    public RefreshComponent wrapped;
    /**
     * Cached result of getSpinnerStyle. Once it is non-null it is returned unchanged, so assigning
     * it overrides all detection.
     */
    public SpinnerStyle spinnerStyle;

    /**
     * Inflation constructor: contentView and wrapped stay null, so getView returns the wrapper and
     * no callback is forwarded.
     */
    public ContentWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ContentWrapper(View wrapped) {
        super(wrapped.getContext(), null, 0);
        contentView = wrapped;
        this.wrapped = wrapped instanceof RefreshComponent ? ((RefreshComponent) wrapped) : null;

        // A MatchLayout header used as a footer, or a footer used as a header, gets scaleY -1 so
        // it draws mirrored at the opposite edge.
        if (this instanceof RefreshFooter &&
                this.wrapped instanceof RefreshHeader &&
                this.wrapped.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            this.wrapped.getView().setScaleY(-1);
        } else if (this instanceof RefreshHeader &&
                this.wrapped instanceof RefreshFooter &&
                this.wrapped.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            this.wrapped.getView().setScaleY(-1);
        }
    }

    @Override
    public void onInitialized(SmartRefreshLayout.RefreshKernel kernel, int height, int extendHeight) {
        // With no distinct wrapped component, the kernel is asked to paint the background colour
        // declared in the content's SmartRefreshLayout params, if the view has such params.
        if (wrapped != null && wrapped != this) {
            wrapped.onInitialized(kernel, height, extendHeight);
        } else {
            View view = contentView;
            if (view != null) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp instanceof SmartRefreshLayout.LayoutParams) {
                    kernel.requestDrawBackgroundFor(this, ((SmartRefreshLayout.LayoutParams) lp).backgroundColor);
                }
            }
        }
    }

    /**
     * onMoving, onHorizontalDrag, onReleased, onStartAnimator and setPrimaryColors only forward,
     * and are no-ops without a distinct wrapped component.
     */
    @Override
    public final void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (wrapped != null && wrapped != this) {
            wrapped.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
    }

    /**
     * Returns false unless the wrapped component is a footer; in that case it returns the footer's
     * own answer.
     */
    @SuppressLint("RestrictedApi")
    public boolean setHorizontalDrag(boolean canDrag) {
        return wrapped instanceof RefreshFooter && ((RefreshFooter) wrapped).setHorizontalDrag(canDrag);
    }

    /**
     * True only when a distinct wrapped component exists and that component itself reports it is
     * draggable.
     */
    @SuppressWarnings({"RedundantIfStatement", "BooleanMethodIsAlwaysInverted"})
    @Override
    public final boolean isDraggable() {
        if (wrapped != null && wrapped != this && wrapped.isDraggable()) {
            return true;
        }
        return false;
    }

    @Override
    public final void onHorizontalDrag(int offsetX, int offsetMax, float percentX) {
        if (wrapped != null && wrapped != this) {
            wrapped.onHorizontalDrag(offsetX, offsetMax, percentX);
        }
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int extendHeight) {
        if (wrapped != null && wrapped != this) {
            wrapped.onReleased(layout, height, extendHeight);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        if (wrapped != null && wrapped != this) {
            wrapped.onStartAnimator(layout, height, extendHeight);
        }
    }

    /**
     * Returns the wrapped component's value, or 0 when there is nothing to forward to.
     */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (wrapped != null && wrapped != this) {
            return wrapped.onFinish(layout, success);
        }
        return 0;
    }

    /**
     * Before forwarding, the states are translated when the header and footer roles are swapped,
     * so the wrapped component sees states for its own role.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (wrapped != null && wrapped != this) {
            if (this instanceof RefreshFooter && wrapped instanceof RefreshHeader) {
                // Footer states that are not opening are mapped to the constant declared just
                // before them, so ordinal n becomes values()[n - 1]; the existing comment calls
                // this the reverse state. Opening states pass through unchanged.
                if (oldState.isFooter && oldState.isFooter && !oldState.isOpening) {
                    oldState = RefreshState.values()[oldState.ordinal() - 1]; // Footer Reverse State
                }
                if (newState.isFooter && newState.isFooter && !newState.isOpening) {
                    newState = RefreshState.values()[newState.ordinal() - 1]; // Footer Reverse State
                }
            } else if (this instanceof RefreshHeader && wrapped instanceof RefreshFooter) {
                // Mirror case: header states that are not opening move to the constant declared
                // just after them, so ordinal n becomes n + 1.
                if (oldState.isHeader && oldState.isHeader && !oldState.isOpening) {
                    oldState = RefreshState.values()[oldState.ordinal() + 1]; // Header Reverse State
                }
                if (newState.isHeader && newState.isHeader && !newState.isOpening) {
                    newState = RefreshState.values()[newState.ordinal() + 1]; // Header Reverse State
                }
            }
            wrapped.onStateChanged(refreshLayout, oldState, newState);
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (wrapped != null && wrapped != this) {
            wrapped.setPrimaryColors(colors);
        }
    }

    /**
     * Equal to itself, or to any RefreshComponent whose getView returns the same view instance. So
     * two wrappers around one view compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        View view = getView();
        if (super.equals(obj)) {
            return true;
        }
        return obj instanceof RefreshComponent && view == ((RefreshComponent) obj).getView();
    }

    /**
     * Resolution order: the cached or preset value; then the wrapped component's style, which is
     * not cached; then the style set in SmartRefreshLayout params; then a size-based guess; else
     * Translate. Every result after the wrapped step is cached.
     */
    @Override
    public SpinnerStyle getSpinnerStyle() {

        if (spinnerStyle != null) {
            return spinnerStyle;
        }
        if (wrapped != null && wrapped != this) {
            return wrapped.getSpinnerStyle();
        }
        View view = contentView;
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                spinnerStyle = ((SmartRefreshLayout.LayoutParams) lp).spinnerStyle;
                if (spinnerStyle != null) {
                    return spinnerStyle; //这里返回解析到的值 但不在手动指定后再修改
                }
            }
            // A view whose height is 0 or MATCH_PARENT takes the first style in
            // SpinnerStyle.values with scale set, in declaration order.
            if (lp != null) {
                if (lp.height == 0 || lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    for (SpinnerStyle ss : SpinnerStyle.values) {
                        if (ss.scale) {
                            return spinnerStyle = ss;
                        }
                    }
                }
            }
        }
        return spinnerStyle = SpinnerStyle.Translate;
    }

    /**
     * The wrapper itself stands in when no content view was given.
     */
    @Override
    public View getView() {
        return contentView == null ? this : contentView;
    }
}
