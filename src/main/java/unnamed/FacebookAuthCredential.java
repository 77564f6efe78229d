/*
 * Parcelable credential that holds a non-empty token under the provider id "facebook.com", is
 * written as a SafeParcel and is recreated through CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class FacebookAuthCredential extends BaseCredential {
    public static final Parcelable.Creator<FacebookAuthCredential> CREATOR = new FacebookAuthCredentialCreator();

    public FacebookAuthCredential(String token) {
        // checkNotEmpty throws for a null or empty token, so a constructed credential always holds
        // a non-empty token.
        this.token = Preconditions.checkNotEmpty(token);
    }

    public final String token;

    @Override
    public final String getProvider() {
        return "facebook.com";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // The token is written as field id 1 inside the object header that finishObjectHeader then
        // closes.
        SafeParcelWriter.writeString(parcel, 1, this.token, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
