package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

/**
 * Phone number change of the signed-in user (APP_CHANGE_PHONENUMBER).
 */
public final class PhoneNumberChangeRequest extends Request {
    public PhoneNumberChangeRequest(Context context, Activity activity) {
        super(context, activity);
    }
}
