/*
 * Rebuilds a CredentialInfo from a Parcel in SafeParcel format. The header gives the end position,
 * then each field header is read and its id picks the target: ids 1 to 4 are strings and 5 is a
 * boolean. Fields that are absent keep null or false. ensureAtEnd checks that reading stopped
 * exactly at the end of the object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CredentialInfoCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel par) {
      int end = SafeParcelReader.validateObjectHeader(par);
      boolean shouldCrashCD = false;
      String dID = null;
      String email = null;
      String credential = null;
      String scenario = null;

      while(par.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(par);
         switch(SafeParcelReader.getFieldId(header)) {
            case 1:
               dID = SafeParcelReader.createString(par, header);
               break;
            case 2:
               email = SafeParcelReader.createString(par, header);
               break;
            case 3:
               credential = SafeParcelReader.createString(par, header);
               break;
            case 4:
               scenario = SafeParcelReader.createString(par, header);
               break;
            case 5:
               shouldCrashCD = SafeParcelReader.readBoolean(par, header);
               break;
            default:
               // Unknown ids are skipped, so a parcel with extra fields can still be read.
               SafeParcelReader.skipUnknownField(par, header);
         }
      }

      SafeParcelReader.ensureAtEnd(par, end);
      // The constructor takes the strings in id order 1 to 4, followed by the boolean from id 5.
      return new CredentialInfo(dID, email, credential, scenario, shouldCrashCD);
   }

   @Override
   public final Object[] newArray(int size) {
      return new CredentialInfo[size];
   }
}
