// Stand-in for Firebase Installations' PersistedInstallation, whose registration status enum a fragment in unnamed
// names under this name.
package unnamed;

public final class FidStatus {
    private FidStatus() {
    }

    /** Where an installation stands in its registration with the Firebase servers. */
    public enum Status {
        ATTEMPT_MIGRATION,
        NOT_GENERATED,
        UNREGISTERED,
        REGISTERED,
        REGISTER_ERROR
    }
}
