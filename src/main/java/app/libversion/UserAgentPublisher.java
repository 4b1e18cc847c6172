/*
 * Builds a user-agent string of name/version tokens separated by spaces. The versions given at
 * construction are joined once, and on each call the versions currently held in the registry are
 * appended.
 */
package app.libversion;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class UserAgentPublisher implements UserAgentSource {
    public final String libraryVersions;
    public final LibraryVersionRegistry registry;

    public UserAgentPublisher(Set<LibraryVersion> set, LibraryVersionRegistry libraryVersionRegistry) {
        this.libraryVersions = joinVersions(set);
        this.registry = libraryVersionRegistry;
    }

    /**
     * Example: a set holding a/1 and b/2 gives "a/1 b/2" in the set's iteration order, with no
     * trailing space; an empty set gives an empty string.
     */
    public static String joinVersions(Set<LibraryVersion> set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.getLibraryName());
            sb.append('/');
            sb.append(libraryVersion.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public final String getUserAgent() {
        LibraryVersionRegistry registry = this.registry;
        // Snapshot of the versions registered at runtime, taken under the registry's lock
        Set registered;
        synchronized (registry.versions) {
            // Copying under the lock means the copy can be iterated later without holding the
            // lock.
            registered = Collections.unmodifiableSet(new HashSet(registry.versions));
        }
        // When nothing is registered, the string joined at construction is returned unchanged,
        // with no trailing space.
        if (registered.isEmpty()) {
            return this.libraryVersions;
        }
        Set registeredAgain;
        synchronized (registry.versions) {
            registeredAgain = Collections.unmodifiableSet(new HashSet(registry.versions));
        }
        return this.libraryVersions + ' ' + joinVersions(registeredAgain);
    }
}
