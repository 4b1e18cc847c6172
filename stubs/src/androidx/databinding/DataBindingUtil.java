// Stand-in for androidx.databinding's runtime (androidx.databinding:databinding-runtime, not served by the registry):
// binds inflated data-binding layouts through the app's mapper.
package androidx.databinding;

import android.view.View;

public class DataBindingUtil {
    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    /** No default component is set in this app, so bindings get none. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    // The code names some data-binding layouts by a second, short resource name (an alias with an id of its own that
    // the mapper doesn't know); the tag on the layout's root names the layout the mapper knows, so that one is used.
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        ViewDataBinding binding = sMapper.getDataBinder(component, root, layoutId);
        if (binding == null && root.getTag() instanceof String) {
            binding = sMapper.getDataBinder(component, root, sMapper.getLayoutId((String) root.getTag()));
        }
        return (T) binding;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View[] roots, int layoutId) {
        ViewDataBinding binding = sMapper.getDataBinder(component, roots, layoutId);
        if (binding == null && roots.length > 0 && roots[0].getTag() instanceof String) {
            binding = sMapper.getDataBinder(component, roots, sMapper.getLayoutId((String) roots[0].getTag()));
        }
        return (T) binding;
    }
}
