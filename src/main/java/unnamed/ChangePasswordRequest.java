/*
 * Builds a password-change request: each putString call clears earlier parameters and then adds
 * the current and new passwords under fixed keys.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

public final class ChangePasswordRequest extends Request {


    public ChangePasswordRequest(Context context, Activity activity) {
        super(context, activity);

    }


    @Override
    public final void putString(String currentPassword, String newPassword) {
        resetParams();
        super.putString("CurrentPassword", currentPassword);
        super.putString("NewPassword", newPassword);
    }


}
