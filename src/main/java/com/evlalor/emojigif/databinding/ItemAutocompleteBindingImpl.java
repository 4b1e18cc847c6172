/*
 * Concrete binding for R.layout.b7 that keeps tvTag in step with the SearchItem set through setM.
 * setM stores the item, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit
 * 0x2. executeBindings takes and clears the flags under the lock. If either bit was set, it writes
 * model.getSearchItemString() into tvTag, or null when no item is set. ivTag is mapped but never
 * written here.
 */
package com.evlalor.emojigif.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evlalor.emojigif.tenor.model.SearchItem;

import emojigif.lovestickers.wasticker.gifsticker.R;

public class ItemAutocompleteBindingImpl extends ItemAutocompleteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only R.id.hh is listed. tvTag in slot 1 is found by mapBindings through the binding tag
        // the layout gives views with expressions, and slot 0 is the root, so the count is 3.
        sViewsWithIds.put(R.id.hh, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout boundView0;

    public ItemAutocompleteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAutocompleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.boundView0 = (ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        // Clears the binding tag that mapBindings used to locate tvTag, so the view's tag is left
        // empty.
        this.tvTag.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces the first executeBindings to set tvTag's text even if setM is
                // never called.
                mDirtyFlags = 0x2L;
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
        // Id 2 is the same id that setM passes to notifyPropertyChanged. Any other id returns
        // false, so the caller knows nothing was stored.
        if (2 == variableId) {
            setM((SearchItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable SearchItem m) {
        this.mM = m;
        synchronized(this) {
            // The OR keeps any unconsumed 0x2 from invalidateAll. For example, a setM before the
            // first pass leaves 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a setM arriving after this point sets 0x1
        // again and causes another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchItem model = mM;
        SpannableString modelGetSearchItemString = null;

        // The mask 0x3 covers both bits. Flags of 0x1 after setM or 0x2 after invalidateAll both
        // pass, and only 0 skips the read.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.getSearchItemString()
                    modelGetSearchItemString = model.getSearchItemString();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model, the text is set to null, which clears tvTag.
            TextViewBindingAdapter.setText(this.tvTag, modelGetSearchItemString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
