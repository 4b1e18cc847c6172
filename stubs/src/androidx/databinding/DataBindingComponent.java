// Stand-in for androidx.databinding's runtime (androidx.databinding:databinding-runtime, not served by the registry):
// the component type the generated bindings and mappers pass around. This app defines no binding adapters that need
// a component, so nothing implements it.
package androidx.databinding;

public interface DataBindingComponent {
}
