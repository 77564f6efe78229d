/*
 * Builds ItemInfo objects from a SafeParcel-encoded Parcel. It reads tagged fields until the
 * object's end offset, keeping only known ids and skipping the rest, then checks that reading
 * stopped exactly at that end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ItemInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // Returns the offset where this object's data ends, and the loop stops there.
        final int headerEnd = SafeParcelReader.validateObjectHeader(parcel);
        String a = null;
        String b = null;
        String c = null;
        String d = null;
        // Fields absent from the parcel keep these defaults, so a missing string stays null and a
        // missing flag stays false.
        boolean e = false;
        while (parcel.dataPosition() < headerEnd) {
            final int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    a = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    b = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    c = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    e = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    // Field id 6 fills the fourth constructor argument, ahead of the boolean from
                    // id 5.
                    d = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their encoded length, so newer writers with extra
                    // fields still parse.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading ended anywhere other than the object's end, which catches a length
        // that does not match.
        SafeParcelReader.ensureAtEnd(parcel, headerEnd);
        return new ItemInfo(a, b, c, d, e);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new ItemInfo[size];
    }
}
