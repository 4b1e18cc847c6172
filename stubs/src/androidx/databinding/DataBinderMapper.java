// Stand-in for androidx.databinding's runtime (androidx.databinding:databinding-runtime, not served by the registry):
// a mapper turns the root view(s) of a data-binding layout into the binding generated for that layout.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The layout id of the data-binding layout whose root carries this tag, 0 for a tag this mapper doesn't know. */
    public abstract int getLayoutId(String tag);

    /** Mappers of the libraries whose layouts this mapper leaves to them. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
