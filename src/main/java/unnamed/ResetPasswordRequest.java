/*
 * Adds nothing to Request; the constructor only hands the context and activity on to it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

/**
 * Password reset by SMS code (APP_RESET_PASSWORD).
 */
public final class ResetPasswordRequest extends Request {
    public ResetPasswordRequest(Context context, Activity activity) {
        super(context, activity);
    }
}
