// Stand-in for a Play services safe-parcelable that the fragments in unnamed name; TextPayloadCreator reads it (ids 1, 2 strings, 3 boolean).
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TextPayload extends AbstractSafeParcelable {
    public static final TextPayloadCreator CREATOR = new TextPayloadCreator();
    public final String first;
    public final String second;
    public final boolean flag;

    public TextPayload(String first, String second, boolean flag) {
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, first, false);
        SafeParcelWriter.writeString(parcel, 2, second, false);
        SafeParcelWriter.writeBoolean(parcel, 3, flag);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
