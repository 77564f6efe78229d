/*
 * Rebuilds a TextPayload from a SafeParcel-encoded parcel, reading fields 1 and 2 as strings and
 * field 3 as a boolean; newArray sizes TextPayload arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TextPayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the end position of this object's data, and it bounds the field
        // loop below.
        int r = SafeParcelReader.validateObjectHeader(parcel);
        boolean z = false;
        String str = null;
        String str2 = null;
        // Fields may arrive in any order. Unknown ids are skipped so that extra fields still
        // parse, and absent fields keep their defaults of null, null and false.
        while (parcel.dataPosition() < r) {
            int i2 = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(i2);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, i2);
                    } else {
                        z = SafeParcelReader.readBoolean(parcel, i2);
                    }
                } else {
                    str2 = SafeParcelReader.createString(parcel, i2);
                }
            } else {
                str = SafeParcelReader.createString(parcel, i2);
            }
        }
        // Checks that reading stopped exactly at the object's end position before the payload is
        // built.
        SafeParcelReader.ensureAtEnd(parcel, r);
        return new TextPayload(str, str2, z);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TextPayload[i];
    }
}
