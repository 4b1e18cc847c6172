/*
 * An immutable name and version pair. It is equal to any LibraryVersion with the same name and
 * version, and it prints as LibraryVersion{libraryName=..., version=...}.
 */
package app.libversion;

import common.PathUtils;

public final class LibraryVersionValue extends LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersionValue(String libraryName, String version) {
        // Both fields are checked for null up front, so equals and hashCode can call methods on
        // them without guards.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
            }
        }
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        // Accepts any LibraryVersion implementation, not only this class; both the name and the
        // version must match.
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            if (!(this.libraryName.equals(libraryVersion.getLibraryName()) && this.version.equals(libraryVersion.getVersion()))) {
                z = false;
            }
            return z;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes: the name's hash XOR 1000003, multiplied by 1000003, then XOR
        // the version's hash. The same name and version therefore always give the same hash.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder().append("LibraryVersion{")
                .append("libraryName=")
                .append(this.libraryName)
                .append(", version=");
        return PathUtils.concat(append, this.version, "}");
    }
}
