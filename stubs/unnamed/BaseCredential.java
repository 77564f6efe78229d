// Stand-in for firebase-auth's AuthCredential (firebase-auth is not in the build), as the Firebase fragments in unnamed extend it.
package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class BaseCredential extends AbstractSafeParcelable {
    public abstract String getProvider();
}
