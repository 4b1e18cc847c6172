/*
 * Base for screens whose view binding and view model are created by reflection from the subclass's
 * generic type arguments, and whose view model events are passed on to a typed hook. onCreateView
 * finds the nearest parameterized superclass, builds the binding through a static method of the
 * binding class, and fetches the view model from this fragment's store. It then observes the view
 * model's events for as long as the view lives, and onDestroyView removes that observer again.
 * Each event reaches onEvent cast to E, and lifecycle steps are logged under the subclass's tag.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.diagnostics.StringUtils;

import com.evlalor.emojigif.vm.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import core.Logger;

import ui.BusEvent;

public abstract class BaseViewBindingFragment<T extends ViewBinding, M extends BaseViewModel, E> extends Fragment implements Observer<BusEvent> {
    public AppCompatActivity activity;
    public T binding;
    public M viewModel;

    public abstract String getLogTag();

    public T getBinding() {
        return this.binding;
    }

    public M getViewModel() {
        return this.viewModel;
    }

    public AppCompatActivity getHostActivity() {
        return this.activity;
    }

    // the view model's events arrive here
    @Override
    public void onChanged(BusEvent event) {
        // An unchecked cast: no conversion takes place, and the same event object is passed on.
        onEvent((E) event);
    }

    /**
     * Empty by default; subclasses override this to react to view model events.
     */
    public void onEvent(E event) {
    }

    public void onTabSelected(int position, boolean selected) {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null when the host context is not an AppCompatActivity.
        if (context instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Class clazz = getClass();
        Type genericSuperclass = clazz.getGenericSuperclass();
        try {
            // Walk up the hierarchy to the superclass that carries the binding and view model types
            while (true) {
                if (genericSuperclass instanceof ParameterizedType) {
                    break;
                }
                clazz = clazz.getSuperclass();
                if (clazz == null) {
                    break;
                }
                genericSuperclass = clazz.getGenericSuperclass();
            }
            if (genericSuperclass instanceof ParameterizedType) {
                for (Type typeArgument : ((ParameterizedType) genericSuperclass).getActualTypeArguments()) {
                    Class argumentClass = (Class) typeArgument;
                    // A type argument that is a concrete ViewBinding subtype becomes the binding.
                    // Otherwise, if it extends BaseViewModel, it becomes the view model, and any
                    // other argument is skipped.
                    if (!(ViewBinding.class.isAssignableFrom(argumentClass) && argumentClass != ViewBinding.class)) {
                        if (BaseViewModel.class.isAssignableFrom(argumentClass)) {
                            // The provider is scoped to this fragment's ViewModelStore, so the
                            // same instance comes back each time the view is recreated while the
                            // fragment lives.
                            this.viewModel = (M) new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory()).get(argumentClass);
                        }
                    } else {
                        // Invokes a static method on the binding class that takes only the
                        // LayoutInflater; no parent view is passed.
                        this.binding = (T) argumentClass.getDeclaredMethod(StringUtils.decodeText("", ""), new Class[]{LayoutInflater.class}).invoke(null, new Object[]{layoutInflater});
                    }
                }
            }
        } catch (Exception e) {
            // Reflection errors are only printed here; the null check below then turns them into a
            // RuntimeException.
            e.printStackTrace();
        }
        if (this.binding == null || this.viewModel == null) {
            throw new RuntimeException(StringUtils.decodeText("", ""));
        }
        StringBuilder sb = new StringBuilder();
        sb.append(StringUtils.decodeText("", ""));
        sb.append(bundle);
        Logger.debug(getLogTag(), sb.toString());
        // Using the view lifecycle owner stops delivery once the view is destroyed, so events do
        // not reach a binding that is gone.
        this.viewModel.events.observe(getViewLifecycleOwner(), this);
        ViewBinding viewBinding = this.binding;
        return viewBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.debug(getLogTag(), StringUtils.decodeText("", ""));
        // Guards against a view model or event stream that was never set.
        if (this.viewModel != null) {
            LiveData liveData = this.viewModel.events;
            if (liveData != null) {
                liveData.removeObserver(this);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(getLogTag(), StringUtils.decodeText("", ""));
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(getLogTag(), StringUtils.decodeText("", ""));
    }
}
