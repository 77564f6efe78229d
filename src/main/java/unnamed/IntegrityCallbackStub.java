/*
 * Binder callback stub registered under the integrity service callback descriptor. Transaction
 * code 2 reads one Bundle, requires that no data follows it, and hands it to b. Every other code
 * returns false and is left unhandled.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class IntegrityCallbackStub extends IntegrityBaseParent implements com.google.android.play.integrity.internal.p {
    public IntegrityCallbackStub() {
        super("com.google.android.play.core.integrity.protocol.IIntegrityServiceCallback");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 2) {
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            Bundle bundle = (Bundle) ParcelSafeReader.readTypedObject(parcel);
            // Any bytes left after the Bundle make this check fail, so the callback does not run
            // with a malformed parcel.
            ParcelSafeReader.enforceNoDataAvail(parcel);
            b(bundle);
            return true;
        }
        return false;
    }
}
