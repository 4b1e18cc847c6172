/*
 * Concrete binding for layout R.layout.a8 whose only work is to find its views once and pass them
 * to the parent. The static table assigns slots 1 to 15 by id, with slot 0 for the root, and the
 * view in slot 1 is wrapped in a LayoutSearchBinding. Because it binds no expressions, its dirty
 * flag only records that a bind was requested, and executeBindings just clears it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.drake.brv.PageRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

import emojigif.lovestickers.wasticker.gifsticker.R;

public class ActivityTenorBindingImpl extends ActivityTenorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // dirty flag
    private  long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot 1 must be the view that LayoutSearchBinding.bind can wrap, because the constructor
        // passes it there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qm, 1);
        sViewsWithIds.put(R.id.or, 2);
        sViewsWithIds.put(R.id.e_, 3);
        sViewsWithIds.put(R.id.cd, 4);
        sViewsWithIds.put(R.id.my, 5);
        sViewsWithIds.put(R.id.r3, 6);
        sViewsWithIds.put(R.id.lm, 7);
        sViewsWithIds.put(R.id.n0, 8);
        sViewsWithIds.put(R.id.ll, 9);
        sViewsWithIds.put(R.id.mz, 10);
        sViewsWithIds.put(R.id.hi, 11);
        sViewsWithIds.put(R.id.ru, 12);
        sViewsWithIds.put(R.id.i0, 13);
        sViewsWithIds.put(R.id.bv, 14);
        sViewsWithIds.put(R.id.i6, 15);
    }

    public ActivityTenorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root at 0 plus the ids mapped to 1 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityTenorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which matches onFieldChange returning
        // false. Slot 1 goes through LayoutSearchBinding.bind, and toolBar is null if that view
        // was not found.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[14]
            , (AppBarLayout) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (CoordinatorLayout) bindings[3]
            , (FrameLayout) bindings[11]
            , (LottieAnimationView) bindings[13]
            , (FrameLayout) bindings[15]
            , (PageRefreshLayout) bindings[9]
            , (PageRefreshLayout) bindings[7]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[8]
            , (Space) bindings[2]
            , bindings[1] != null ? LayoutSearchBinding.bind((View) bindings[1]) : null
            , (TextView) bindings[6]
            , (View) bindings[12]
            );
        // The root is the only view found by tag, so it is the only one whose tag is cleared;
        // setRootTag then attaches this binding to it.
        this.conContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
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
            // Accepts any id and returns true without storing anything, since this class has no
            // variable fields.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is written to views; clearing the flag is what lets hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
