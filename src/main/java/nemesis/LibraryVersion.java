/*
 * Immutable pair of a library name and a version string that compares and hashes by both values.
 * Only the version is checked for null when it is built.
 */
package nemesis;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }


  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof LibraryVersion) {
        LibraryVersion that = (LibraryVersion) object;
      return ((this.libraryName.equals(that.libraryName)) && (this.version.equals(that.version)));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Multiplying by 1000003 before each xor makes field order matter, so swapped name and version
    // values usually hash differently.
    int h = 1;
    h *= 1000003;
    h ^= this.libraryName.hashCode();
    h *= 1000003;
    h ^= this.version.hashCode();
    return h;
  }

  @Override
  public final String toString() {
      return LayoutFactory.concat(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
  }
}
