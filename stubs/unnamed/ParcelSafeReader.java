// Stand-in for Play Core's parcel helper (Play Integrity), as the fragments in unnamed call it: reads the typed Bundle a service callback carries and checks nothing is left.
package unnamed;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;

public final class ParcelSafeReader {
    private ParcelSafeReader() {
    }

    /** A typed object as written by writeTypedObject: a presence flag, then the Bundle. */
    public static Object readTypedObject(Parcel parcel) {
        if (parcel.readInt() == 0) {
            return null;
        }
        return Bundle.CREATOR.createFromParcel(parcel);
    }

    public static void enforceNoDataAvail(Parcel parcel) {
        int n = parcel.dataAvail();
        if (n > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + n);
        }
    }
}
