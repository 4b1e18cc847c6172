package com.evlalor.emojigif.activity;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.evlalor.emojigif.vm.BaseViewModel;

import app.util2.ExitHelper;
import ui.BusEvent;

/**
 * Base of the older home screen (MainActivity): BaseBindingActivity's binding, view model, exit helper and bus
 * events under the names that screen reads.
 */
public abstract class BaseActivity<T extends ViewBinding, M extends BaseViewModel> extends BaseBindingActivity<T, M> {
    public T mBinding;
    public M mViewModel;
    public BaseActivity<T, M> mActivity = this;
    public ExitHelper mBackHelper = getExitHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = getBinding();
        mViewModel = getViewModel();
    }

    @Override
    public void onChanged(BusEvent busEvent) {
        onItemChanged(busEvent);
    }

    // a message on the view model's bus
    public abstract void onItemChanged(Object payload);
}
