/*
 * A SafeParcelable that carries no fields. Writing it emits only an object header, and CREATOR is
 * the ParcelableCreator used to read it back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class EmptySafeParcelable extends AbstractSafeParcelable {

    public static final Parcelable.Creator<EmptySafeParcelable> CREATOR = new ParcelableCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Beginning and finishing the header with nothing in between writes an object whose
        // recorded size covers zero fields.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
