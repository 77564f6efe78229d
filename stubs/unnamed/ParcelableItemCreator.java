// Stand-in for the safe-parcel creator of ParcelableItem (a Play services fragment in unnamed): reads the ids 2 to 5 that its writeToParcel writes.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableItemCreator implements Parcelable.Creator<ParcelableItem> {
    @Override
    public ParcelableItem createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ParcelableItem item = new ParcelableItem();
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    item.label = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    item.description = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    item.pinned = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    item.visible = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return item;
    }

    @Override
    public ParcelableItem[] newArray(int size) {
        return new ParcelableItem[size];
    }
}
