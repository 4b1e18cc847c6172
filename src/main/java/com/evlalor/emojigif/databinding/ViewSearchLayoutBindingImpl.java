/*
 * Supplies the concrete data binding for the search layout described by ViewSearchLayoutBinding.
 * It has no variables, expressions or observable fields. The constructor lets mapBindings sort the
 * three tagged views into slots, passes them to the parent in that slot order, clears their tags
 * and marks the binding dirty. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the object's lock. A rebind only resets that flag, because there is nothing to
 * write to the views.
 */
package com.evlalor.emojigif.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewSearchLayoutBindingImpl extends ViewSearchLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starting at -1 sets every bit, so the binding counts as dirty even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ViewSearchLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View[] root) {
        // mapBindings fills an array of three slots from the root views, with no included layouts
        // and no extra id-mapped views, since both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewSearchLayoutBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Slot order does not follow parameter order. Slot 0 becomes ivSearch, slot 1 becomes
        // etSearch and slot 2 becomes ivClear, and 0 local fields means no observable fields are
        // tracked.
        super(bindingComponent, root[0], 0
            , (AppCompatEditText) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[0]
            );
        // Each view's tag is cleared once mapBindings has placed it, and setRootTag then records
        // this binding on the root.
        this.etSearch.setTag(null);
        this.ivClear.setTag(null);
        this.ivSearch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables or fields to track separately.
                // requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a rebind is still due, which stays true from invalidateAll
            // until executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False tells the base class that nothing needs rebinding, which matches the zero local
        // fields passed to the constructor.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing the bindings only clears the dirty flags,
            // so hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
}
