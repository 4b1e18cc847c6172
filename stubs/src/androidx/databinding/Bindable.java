// Stand-in for androidx.databinding's runtime (androidx.databinding:databinding-runtime / databinding-common, not
// served by the registry): marks the bindable variables of the generated bindings.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Bindable {
}
