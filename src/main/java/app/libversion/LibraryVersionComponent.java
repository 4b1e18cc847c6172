/*
 * Factory for a library version component whose version string is worked out at creation time from
 * the container's Context.
 */
package app.libversion;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentFactory;

public final class LibraryVersionComponent implements ComponentFactory {
    public final String name;
    public final LibraryVersionRegistrar.VersionResolver resolver;

    public LibraryVersionComponent(String str, LibraryVersionRegistrar.VersionResolver versionResolver) {
        this.name = str;
        this.resolver = versionResolver;
    }

    @Override
    public final Object create(ComponentContainer container) {
        Context context = container.get(Context.class);
        // The resolver runs once on every create call, and a null result makes LibraryVersionValue
        // throw.
        return new LibraryVersionValue(this.name, this.resolver.resolveVersion(context));
    }
}
