/*
 * Concrete binding for layout R.layout.a6 that copies the name into two title views and the
 * description into one text view. The constructor finds the views once with mapBindings, partly
 * through the id table built in the static block and partly through binding tags, and passes them
 * to the abstract parent. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the object lock and writes only
 * the views whose inputs changed. Bit 0x4 means a full refresh; invalidateAll sets it, including
 * at the end of construction.
 */
package com.evlalor.emojigif.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import emojigif.lovestickers.wasticker.gifsticker.R;

public class ActivityStickerDetailBindingImpl extends ActivityStickerDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // dirty flag
    private  long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. The root slot 0 and slots 1 to 3 are not
        // in this table, so mapBindings finds those views through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.or, 4);
        sViewsWithIds.put(R.id.iq, 5);
        sViewsWithIds.put(R.id.g8, 6);
        sViewsWithIds.put(R.id.d8, 7);
        sViewsWithIds.put(R.id.lb, 8);
        sViewsWithIds.put(R.id.d7, 9);
        sViewsWithIds.put(R.id.d9, 10);
        sViewsWithIds.put(R.id.n1, 11);
        sViewsWithIds.put(R.id.bk, 12);
        sViewsWithIds.put(R.id.ce, 13);
        sViewsWithIds.put(R.id.i6, 14);
        sViewsWithIds.put(R.id.r5, 15);
    }

    public ActivityStickerDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the length of the bindings array: slot 0 plus the highest index in the id table,
        // 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityStickerDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields watched; name and description are plain
        // strings, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[6]
            , (FrameLayout) bindings[14]
            , (ConstraintLayout) bindings[5]
            , (NestedScrollView) bindings[8]
            , (RecyclerView) bindings[11]
            , (Space) bindings[4]
            , (TextView) bindings[15]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clearing the tags of the views that were found by tag stops them being read as binding
        // markers again; setRootTag then attaches this binding to the root view.
        this.container.setTag(null);
        this.tvDesc.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTitle1.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so all three text views receive their starting values,
        // even when those values are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x4 alone already makes executeBindings update
                // every view.
                mDirtyFlags = 0x4L;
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
        // Only ids 3 and 1 are accepted; any other id changes nothing and returns false. A
        // non-String value throws ClassCastException.
        if (3 == variableId) {
            setName((String) variable);
        }
        else if (1 == variableId) {
            setDesc((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            // Example: after setName alone the flags are 0x1. Since 0x1 & 0x5 is nonzero, both
            // titles update; since 0x1 & 0x6 is zero, tvDesc is left alone.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id, 3, that setVariable uses to route to setName.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setDesc(@Nullable String Desc) {
        this.mDesc = Desc;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses id 1, matching the setVariable branch that routes to setDesc.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setter that runs during the
            // writes below sets new bits and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once, so both title views get the same string during this pass.
        java.lang.String Name = mName;
        java.lang.String Desc = mDesc;

        // 0x6 covers a description change (0x2) and a full refresh (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            adapters.TextAdapter.setText(this.tvDesc, Desc);
        }
        // 0x5 covers a name change (0x1) and a full refresh (0x4); tvTitle and tvTitle1 always
        // receive the same value.
        if ((dirtyFlags & 0x5L) != 0) {
            adapters.TextAdapter.setText(this.tvTitle, Name);
            adapters.TextAdapter.setText(this.tvTitle1, Name);
        }
    }
    /* flag mapping
        flag 0 (0x1L): Name
        flag 1 (0x2L): Desc
        flag 2 (0x4L): null
    flag mapping end*/
}
