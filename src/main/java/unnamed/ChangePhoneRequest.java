/*
 * Only forwards context and activity to Request; whoever builds it sets the url and body.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

/**
 * Phone number change before log-in (APP_LOGIN_CHNAGE_PHONENUMBER).
 */
public final class ChangePhoneRequest extends Request {
    public ChangePhoneRequest(Context context, Activity activity) {
        super(context, activity);
    }
}
