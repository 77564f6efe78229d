/*
 * Declares an abstract user model that can be parcelled and also serves as a UserInfo. It covers
 * metadata, provider data, multi-factor details, anonymity, provider linking and a stored service
 * response. It has no fields and no method bodies; subclasses supply all storage and behaviour.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.firebase_auth_api.zzahv;
import com.google.firebase.auth.UserInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class FirebaseUser extends AbstractSafeParcelable implements UserInfo {

    public abstract AccountMetadata getMetadata();

    public abstract List<? extends UserInfo> getProviderData();


    public abstract void setServiceResponse(zzahv response);

    public abstract void setMfaInfos(List<MfaInfo> infos);


    public abstract UserOperation getMultiFactor();

    public abstract List<MfaInfo> getMfaInfos();



    public abstract boolean isAnonymous();


    public abstract UserOperation linkWithProviders(List providers);



    public abstract zzahv getServiceResponse();

    public abstract void updateList(ArrayList arrayList);

    public abstract String zzd();

    public abstract String zze();

    public abstract List<String> zzg();

    public abstract String getUserIdentifier();
}
