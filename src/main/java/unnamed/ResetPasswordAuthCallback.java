package unnamed;

import com.weldazo.hrstudio.activity.ResetPasswordActivity;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

/**
 * Reply to the auth-code request of the password reset screen: keeps the code the server sent
 * (savedText, compared as the user types it), snapshots the name and phone it was sent for and
 * starts the countdown. Failures show in the error dialog.
 */
public final class ResetPasswordAuthCallback extends AuthCodeReplyCallback<ResetPasswordActivity> {

    public ResetPasswordAuthCallback(ResetPasswordActivity activity) {
        super(activity, ServerParams.APP_SEND_AUTH);
    }

    @Override
    protected void codeSent(String code, String countdown) {
        activity.savedText = code;
        activity.startCountdown(countdown);
        activity.authNumEdit.setEnabled(true);
        activity.authNumEdit.setHint("인증 번호");
        activity.helper = new ProgressDialogHelper(activity.phoneNumberEdit.getText().toString(), "", activity.nameEdit.getText().toString());
    }

    @Override
    protected void codeRefused() {
        activity.authNumEdit.setEnabled(false);
        activity.authNumEdit.setHint("인증 요청 후 입력해주세요");
    }

    @Override
    protected void logout() {
        ResetPasswordActivity.forceLogout(activity);
    }

    @Override
    protected void showFailure(String message) {
        TextCheckUtils.showErrorDialog(activity, message);
    }
}
