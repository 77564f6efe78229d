/*
 * Reuses the shared result-reply handling for the phone change made before log-in, supplying only
 * its endpoint and how this screen logs out.
 */
package unnamed;

import com.weldazo.hrstudio.activity.ChangePhonenumberActivity;
import com.weldazo.hrstudio.utils.ServerParams;

/** Reply to the phone number change before log-in. */
public final class PhoneChangeCallback3 extends ResultReplyCallback<ChangePhonenumberActivity> {

    public PhoneChangeCallback3(ChangePhonenumberActivity activity) {
        super(activity, ServerParams.APP_LOGIN_CHNAGE_PHONENUMBER);
    }

    @Override
    protected void logout() {
        ChangePhonenumberActivity.logout(activity);
    }
}
