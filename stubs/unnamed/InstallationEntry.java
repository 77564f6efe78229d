// Stand-in for Firebase Installations' PersistedInstallationEntry under the name a fragment in unnamed uses: an
// installation's id with its registration status.
package unnamed;

public final class InstallationEntry {
    /** The Firebase installation id, or null before one is generated. */
    public final String fid;
    public final FidStatus.Status status;

    public InstallationEntry(String fid, FidStatus.Status status) {
        this.fid = fid;
        this.status = status;
    }

    public FidStatus.Status getStatus() {
        return status;
    }
}
