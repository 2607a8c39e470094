/*
 * Immutable name/version pair that equals any LibraryVersion with the same name and version,
 * whatever its concrete class. A null name or version is rejected when the entry is built.
 */
package version.registry;


public final class LibraryVersionEntry extends LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersionEntry(String libraryName, String version) {
        if (libraryName == null) throw new NullPointerException("Null libraryName");
        this.libraryName = libraryName;
        if (version == null) throw new NullPointerException("Null version");
        this.version = version;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion that = (LibraryVersion) other;
        // Reads the other side through its getters, so a LibraryVersion of another subclass with
        // the same values also matches.
        return this.libraryName.equals(that.getLibraryName()) && this.version.equals(that.getVersion());
    }

    @Override
    public int hashCode() {
        // XOR with 1000003 and then multiplying moves the name's hash away from the version's, so
        // (a, b) and (b, a) don't simply collide as a plain XOR of the two hashes would.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    /**
     * Gives text such as LibraryVersion{libraryName=core, version=1.2}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return sb.append(this.version).append("}").toString();
    }

    @Override
    public String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public String getVersion() {
        return this.version;
    }
}
