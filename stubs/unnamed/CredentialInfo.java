// Stand-in for a Firebase/Play services safe-parcelable that the fragments in unnamed name; CredentialInfoCreator reads it (ids 1 to 5).
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class CredentialInfo extends AbstractSafeParcelable {
    public static final CredentialInfoCreator CREATOR = new CredentialInfoCreator();
    public final String dID;
    public final String email;
    public final String credential;
    public final String scenario;
    public final boolean shouldCrashCD;

    public CredentialInfo(String dID, String email, String credential, String scenario, boolean shouldCrashCD) {
        this.dID = dID;
        this.email = email;
        this.credential = credential;
        this.scenario = scenario;
        this.shouldCrashCD = shouldCrashCD;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, dID, false);
        SafeParcelWriter.writeString(parcel, 2, email, false);
        SafeParcelWriter.writeString(parcel, 3, credential, false);
        SafeParcelWriter.writeString(parcel, 4, scenario, false);
        SafeParcelWriter.writeBoolean(parcel, 5, shouldCrashCD);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
