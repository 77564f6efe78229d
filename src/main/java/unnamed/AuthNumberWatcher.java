package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.weldazo.hrstudio.activity.ResetPasswordActivity;
import com.weldazo.hrstudio.utils.CommonUtil;

/**
 * Auth-code field of the password reset screen: once six characters are typed they are compared
 * with the code the server sent; a match opens the new-password fields, a mismatch is told.
 */
public final class AuthNumberWatcher implements TextWatcher {
    public final ResetPasswordActivity activity;

    public AuthNumberWatcher(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() != 6) {
            return;
        }
        if (s.toString().equals(activity.savedText)) {
            activity.setInputEnabled(true);
        } else {
            CommonUtil.showShortToast(activity, "인증번호가 올바르지 않습니다.");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
