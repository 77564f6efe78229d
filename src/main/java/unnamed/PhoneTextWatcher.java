package unnamed;

import com.weldazo.hrstudio.activity.ChangePhonenumberActivity;
import com.weldazo.hrstudio.utils.CommonUtil;

import android.text.Editable;
import android.text.TextWatcher;

import com.weldazo.hrstudio.fragment.ManagementCarInfoFragment;

/**
 * Text watcher shared by several screens; kind selects the action.
 * 1: clearing the search field of the sent car records (while it has focus) drops the search and
 * reloads the first page.
 */
public final class PhoneTextWatcher implements TextWatcher {
    public final Object target;
    public final int kind;

    public PhoneTextWatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind) {
            case 0:
                // Auth code of the phone number change screen: six typed characters that differ
                // from the code the server sent are told at once.
                ChangePhonenumberActivity changeActivity = (ChangePhonenumberActivity) target;
                if (s.length() == 6 && !s.toString().equals(changeActivity.phoneNumber)) {
                    CommonUtil.showShortToast(changeActivity, "인증번호가 올바르지 않습니다.");
                }
                return;
            case 1:
                ManagementCarInfoFragment fragment = (ManagementCarInfoFragment) target;
                if (fragment.searchDoneInput.hasFocus() && s.length() == 0) {
                    fragment.filterType = "";
                    fragment.pageIndex = 0;
                    fragment.loadDoneCarsFirstPage();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
