/*
 * Implements ItemTagBinding. The constructor sorts the inflated views into four slots, and binding
 * the variable m writes its name into tvTag. Changes are recorded as bits in mDirtyFlags under a
 * lock on this: setM and invalidateAll set bits and request a rebind. executeBindings then takes
 * and clears the bits and updates the text. Only tvTag is written; the other views are only held.
 */
package com.evlalor.emojigif.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evlalor.emojigif.tenor.model.CategoriesTag;

import emojigif.lovestickers.wasticker.gifsticker.R;

import adapters.TextAdapter;

public class ItemTagBindingImpl extends ItemTagBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array: R.id.hf to slot 2 (ivPhoto) and R.id.g7 to
        // slot 3 (flLottie). Slot 0 is the root, and slot 1 (tvTag) is found through its binding
        // tag rather than this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hf, 2);
        sViewsWithIds.put(R.id.g7, 3);
    }

    public ItemTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 4 must equal the highest slot index used, 3, plus one, or the casts below
        // would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that were used to find views during mapBindings. setRootTag then marks
        // the root with this binding so it can be found from the view.
        this.container.setTag(null);
        this.tvTag.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings writes tvTag even if m is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any change bit still waits for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the generated id of the variable m
        if (2 == variableId) {
            setM((CategoriesTag) variable);
        }
        else {
            // Any variable id other than 2 is reported as not set, so callers can tell that this
            // layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable CategoriesTag m) {
        this.mM = m;
        synchronized(this) {
            // Example: right after construction the flags are 0x2; setM makes them 0x3, and the
            // next executeBindings clears both together.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that variable id 2 changed, then schedules a rebind rather than
        // binding at once.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so this never reacts to a
        // field change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed in one locked step. A setM that arrives during binding
        // therefore sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String categoryName = null;
        com.evlalor.emojigif.tenor.model.CategoriesTag category = mM;

        // Either bit (0x1 for m, 0x2 for a full rebind) makes the name be recomputed; 0x3 masks
        // both.
        if ((dirtyFlags & 0x3L) != 0) {
                if (category != null) {
                    categoryName = category.getName();
                }
                // String.valueOf turns a null name into the four-character text "null", both when
                // m is null and when getName returns null, and tvTag then shows that text.
                categoryName = String.valueOf(categoryName);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // categoryName is never null here because of the valueOf above.
            TextAdapter.setText(this.tvTag, categoryName);
        }
    }
    // bit 0 (0x1L): m changed, bit 1 (0x2L): full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
