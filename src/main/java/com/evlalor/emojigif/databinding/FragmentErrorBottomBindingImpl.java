/*
 * Concrete binding for R.layout.b3. The constructor maps the tree into six slots, hands slots 1 to
 * 5 to the parent's typed fields and keeps slot 0, the FrameLayout root, privately. The layout has
 * no variables or observed fields, so the dirty-flag cycle is trivial. invalidateAll sets one bit
 * and requests a rebind, executeBindings only clears it, and hasPendingBindings reports whether
 * the clear has happened.
 */
package com.evlalor.emojigif.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import emojigif.lovestickers.wasticker.gifsticker.R;

public class FragmentErrorBottomBindingImpl extends FragmentErrorBottomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hd, 1);
        sViewsWithIds.put(R.id.he, 2);
        sViewsWithIds.put(R.id.qz, 3);
        sViewsWithIds.put(R.id.r0, 4);
        sViewsWithIds.put(R.id.d6, 5);
    }
    // views
    @NonNull
    private final FrameLayout boundView0;

    public FragmentErrorBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentErrorBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the static table, not the parameter order. btnRetry comes from slot 5,
        // which is R.id.d6, and ivClose from slot 1, which is R.id.hd.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (AppCompatImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.boundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag, and setRootTag then tags the root with this binding object.
        this.boundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 1 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag. With no expressions, there is nothing to write to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
