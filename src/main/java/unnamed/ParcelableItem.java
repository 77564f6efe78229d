/*
 * Safe-parcelable data holder for a labelled item with a description, an icon URI and pinned and
 * visible flags; CREATOR is the parcel factory Android looks up.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelableItem extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableItem> CREATOR = new ParcelableItemCreator();
    public String description;
    public boolean pinned;
    public String label;
    public Uri iconUri;
    public boolean visible;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header's start position is kept so finishObjectHeader can write the object's total
        // size there.
        int beginObjectHeader =
                SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids 2 to 5 identify each value in the parcel, so a reader must use the same ids;
        // with false, a null string is left out instead of being written as null.
        SafeParcelWriter.writeString(parcel, 2, this.label, false);
        SafeParcelWriter.writeString(parcel, 3, this.description, false);
        SafeParcelWriter.writeBoolean(parcel, 4, this.pinned);
        SafeParcelWriter.writeBoolean(parcel, 5, this.visible);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
