// Stand-in for a Play services safe-parcelable that the fragments in unnamed name; ItemInfoCreator reads it (ids 1, 2, 4, 6 strings, 5 boolean).
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ItemInfo extends AbstractSafeParcelable {
    public static final ItemInfoCreator CREATOR = new ItemInfoCreator();
    public final String a;
    public final String b;
    public final String c;
    public final String d;
    public final boolean e;

    public ItemInfo(String a, String b, String c, String d, boolean e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, a, false);
        SafeParcelWriter.writeString(parcel, 2, b, false);
        SafeParcelWriter.writeString(parcel, 4, c, false);
        SafeParcelWriter.writeBoolean(parcel, 5, e);
        SafeParcelWriter.writeString(parcel, 6, d, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
