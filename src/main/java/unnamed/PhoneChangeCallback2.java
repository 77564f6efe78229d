package unnamed;

import com.weldazo.hrstudio.dialog.ChangePhoneNumberDialogActivity;
import com.weldazo.hrstudio.utils.ServerParams;

/**
 * Reply to the auth-code request of the phone change dialog: keeps the code the server sent
 * (lastAuthTime, compared when the change is submitted) and starts the countdown.
 */
public final class PhoneChangeCallback2 extends AuthCodeReplyCallback<ChangePhoneNumberDialogActivity> {

    public PhoneChangeCallback2(ChangePhoneNumberDialogActivity activity) {
        super(activity, ServerParams.APP_SEND_AUTH);
    }

    @Override
    protected void codeSent(String code, String countdown) {
        activity.lastAuthTime = code;
        activity.startAuthTimer(countdown);
        activity.authNumInput.setEnabled(true);
    }

    @Override
    protected void logout() {
        ChangePhoneNumberDialogActivity.forceLogout(activity);
    }
}
