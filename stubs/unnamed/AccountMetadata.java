// Stand-in for a firebase-auth type (firebase-auth is not in the build) that FirebaseUser, a fragment in unnamed, names; the fragment uses none of its members.
package unnamed;

public class AccountMetadata {
}
