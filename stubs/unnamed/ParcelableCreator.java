// Stand-in for the safe-parcel creator of EmptySafeParcelable (a Play services fragment in unnamed): it holds no fields, so every field is skipped.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableCreator implements Parcelable.Creator<EmptySafeParcelable> {
    @Override
    public EmptySafeParcelable createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new EmptySafeParcelable();
    }

    @Override
    public EmptySafeParcelable[] newArray(int size) {
        return new EmptySafeParcelable[size];
    }
}
