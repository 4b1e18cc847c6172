/*
 * Builds components that provide a LibraryVersion, either from a fixed name and version, or from a
 * name plus a resolver that needs a Context.
 */
package app.libversion;

import android.content.Context;

import components.Component;
import components.Dependency;
import components.ValueFactory;

public final class LibraryVersionRegistrar {

    public interface VersionResolver<T> {
        String resolveVersion(Context context);
    }

    public static Component<?> component(String str, String str2) {
        // A null name or version is rejected here, when the component is built, and not later when
        // it is resolved.
        LibraryVersionValue value = new LibraryVersionValue(str, str2);
        Component.Builder builder = Component.builder(LibraryVersion.class);
        builder.type = 1;
        builder.factory = new ValueFactory(value);
        return builder.build();
    }

    public static Component<?> resolvedComponent(String str, VersionResolver<Context> versionResolver) {
        Component.Builder builder = Component.builder(LibraryVersion.class);
        builder.type = 1;
        // Declares Context as a required dependency so the container can supply it to
        // LibraryVersionComponent.create.
        builder.add(Dependency.required(Context.class));
        builder.factory = new LibraryVersionComponent(str, versionResolver);
        return builder.build();
    }
}
