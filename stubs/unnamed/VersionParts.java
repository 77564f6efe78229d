// Stand-in for androidx.window's Version, which the fragments in unnamed name VersionParts.
package unnamed;

public final class VersionParts {
    public final int major;
    public final int minor;
    public final int patch;

    public VersionParts(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }
}
