// Stand-in for androidx.databinding's runtime (androidx.databinding:databinding-runtime, not served by the registry):
// f_2 is the shrunk name the bindings read the app's mapper under (f_2.a); DataBindingUtil maps layouts with it.
package androidx.databinding;

public class f_2 {
    public static final DataBinderMapperImpl a = new DataBinderMapperImpl();
}
