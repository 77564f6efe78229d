/*
 * Validates the ResetPasswordActivity form on a single click and sends a password-reset request.
 * It stops at the first failing check and shows a short toast. The checks run in order: name, both
 * registration-number halves, birthday from the first half, phone, auth number, new password,
 * confirmation, length, format, then the two passwords matching. It then requires the name and
 * phone to equal the values stored as verified in the activity's helper. If they match, a
 * ResetPasswordRequest is filled and sent with a ResetPasswordCallback; otherwise the user is
 * asked to verify again.
 */
package unnamed;

import android.view.View;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.ResetPasswordActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

public final class ResetPasswordClickListener extends OnSingleClickListener {
    public final ResetPasswordActivity activity;
    public ResetPasswordClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSingleClick(View view) {
        ResetPasswordActivity activity = this.activity;
        // A true result from checkEdit counts as a failed field, and the method returns right
        // after the toast, so later checks never run.
        if (TextCheckUtils.checkEdit(activity.nameEdit)) {
            TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), "이름을 입력해 주세요.");
            return;
        }

        if (TextCheckUtils.checkEdit(activity.registNo1Edit) || TextCheckUtils.checkEdit(activity.registNo2Edit)) {
            TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), "주민 등록 번호를 입력해 주세요.");
            return;
        }

        // Only the first half is checked as a birthday, and only after both halves have passed the
        // checkEdit check.
        if (!TextCheckUtils.checkBirthday(activity.registNo1Edit.getText().toString())) {
            TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), "생년월일을 올바르게 입력해 주세요.");
            return;
        }

        if (TextCheckUtils.checkEdit(activity.phoneNumberEdit)) {
            TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), "핸드폰 번호를 입력해 주세요.");
            return;
        }

        if (TextCheckUtils.checkEdit(activity.authNumEdit)) {
            TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), "인증 번호를 입력해 주세요.");
            return;
        }
        if (TextCheckUtils.checkEdit(activity.passwordEdit)) {
            TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.input_new_pw));
            return;
        }

        if (TextCheckUtils.checkEdit(activity.rePasswordEdit)) {
            TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.input_new_re_pw));
            return;
        }

        // The bounds are inclusive: a password of 6 or 15 characters passes, while one of 5 or 16
        // characters is rejected.
        if (activity.passwordEdit.getText().toString().length() > 15 || activity.passwordEdit.getText().toString().length() < 6) {
            TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.input_pw_size));
            return;
        }
        if (!TextCheckUtils.checkPassword(activity.passwordEdit.getText().toString())) {
            TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), "비밀번호 형식이 올바르지 않습니다.");
            return;
        }
        // This is exact, case-sensitive string equality. It is reached only after both fields
        // passed their own checks.
        if (!activity.passwordEdit.getText().toString().equals(activity.rePasswordEdit.getText().toString())) {
            TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.input_not_same_pw));
            return;
        }

        String str = activity.registNo1Edit.getText().toString();
        String strNo2 = activity.registNo2Edit.getText().toString();

        // The two halves are joined with no separator, so "abc" and "def" become "abcdef".
        String registNumber = str + strNo2;

        // This catches a name or phone number edited after verification. The registration number
        // and auth number are not compared here and are sent as typed.
        if (activity.nameEdit.getText().toString().equals(activity.helper.verifiedName)  && activity.phoneNumberEdit.getText().toString().equals(activity.helper.verifiedPhoneNumber)) {
            Request usagePasswordRequest = new ResetPasswordRequest(activity.getApplicationContext(), activity /* ResetPasswordActivity activity */);

            String username = activity.nameEdit.getText().toString();
            String phoneNumber = activity.phoneNumberEdit.getText().toString();
            String authMessage = activity.authNumEdit.getText().toString();
            String password = activity.passwordEdit.getText().toString();

            // Parameters are cleared first so the request carries only the five fields set below.
            usagePasswordRequest.resetParams();
            usagePasswordRequest.putString("username", username);
            usagePasswordRequest.putString("regnumber", registNumber);
            usagePasswordRequest.putString("number", phoneNumber);
            usagePasswordRequest.putString("AuthMessage", authMessage);
            usagePasswordRequest.putString("resetPassword", password);

            ResetPasswordCallback usagePasswordCallback = new ResetPasswordCallback(activity);

            // The URL is the reset endpoint constant, followed by the stored corp code, followed
            // by a fixed login type.
            usagePasswordRequest.url = ServerParams.APP_RESET_PASSWORD + PreferenceUtils.getCorpCode() + "&logintype=N";
            usagePasswordRequest.send(usagePasswordCallback, 1, true, true);
        } else {
            TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), "입력 된 정보가 인증받은 정보와 다릅니다.\n다시 인증해 주세요.");
        }

    }
}
