package unnamed;

import com.weldazo.hrstudio.dialog.ChangePhoneNumberDialogActivity;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;

/**
 * Reply to the phone number change of the signed-in user: on success the new number is kept in
 * the session and the stored profile before the dialog closes.
 */
public final class PhoneChangeCallback extends ResultReplyCallback<ChangePhoneNumberDialogActivity> {

    public PhoneChangeCallback(ChangePhoneNumberDialogActivity activity) {
        super(activity, ServerParams.APP_CHANGE_PHONENUMBER);
    }

    @Override
    protected void onDone() {
        String newNumber = "010" + activity.phoneNumberInput.getText().toString().trim();
        activity.userInfo.phoneNumber = newNumber;
        PreferenceUtils.setPhoneNumber(newNumber);
    }

    @Override
    protected void logout() {
        ChangePhoneNumberDialogActivity.forceLogout(activity);
    }
}
