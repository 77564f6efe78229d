/*
 * Watches a verification code field in the phone number change dialog and shows a short toast
 * saying the code is incorrect whenever the text reaches exactly six characters but differs from
 * the activity's lastAuthTime string.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.weldazo.hrstudio.dialog.ChangePhoneNumberDialogActivity;
import com.weldazo.hrstudio.utils.CommonUtil;

public final class PhoneCodeWatcher implements TextWatcher {
    public final ChangePhoneNumberDialogActivity activity;

    public PhoneCodeWatcher(ChangePhoneNumberDialogActivity changePhoneNumberDialogActivity) {
        this.activity = changePhoneNumberDialogActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Input of any other length stays silent, so five digits show nothing; the comparison is
        // exact and case-sensitive.
        if (charSequence.length() != 6 || charSequence.toString().equals(this.activity.lastAuthTime)) {
            return;
        }
        CommonUtil.showShortToast(this.activity, "인증번호가 올바르지 않습니다.");
    }
}
