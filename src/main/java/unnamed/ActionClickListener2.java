/*
 * A single-click handler whose integer action picks one of two behaviours for the activity it was
 * built with. Action 0 treats the activity as the phone-number change screen. It checks the input
 * fields in a fixed order and stops with a toast at the first failure, or else sends a
 * change-phone request built from the entered data. Any other action treats the activity as the
 * work-around check dialog and opens the report registration screen for a result. Each action must
 * be paired with the matching activity type, because the cast throws otherwise.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.BaseActivity;
import com.weldazo.hrstudio.activity.ChangePhonenumberActivity;
import com.weldazo.hrstudio.activity.ReportRegistActivity;
import com.weldazo.hrstudio.dialog.WorkAroundCheckDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

public final class ActionClickListener2 extends OnSingleClickListener {
    public final int action;
    public final BaseActivity activity;

    /**
     * The action value selects the branch: 0 for the phone change, any other value for report
     * registration.
     */
    public ActionClickListener2(BaseActivity baseActivity, int i) {
        this.action = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onSingleClick(View view) {
        int i = this.action;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                ChangePhonenumberActivity changePhonenumberActivity = (ChangePhonenumberActivity) baseActivity;
                if (TextCheckUtils.checkEdit(changePhonenumberActivity.binding.nameEdit)) {
                    TextCheckUtils.showToastShort(changePhonenumberActivity, changePhonenumberActivity.getApplicationContext(), "이름을 입력해 주세요.");
                    return;
                }
                // An empty birthday part or an empty back part gives the same resident-number
                // message, so both are required.
                if (TextCheckUtils.checkEdit(changePhonenumberActivity.binding.birthdayEdit) || TextCheckUtils.checkEdit(changePhonenumberActivity.binding.regNumberBackEdit)) {
                    TextCheckUtils.showToastShort(changePhonenumberActivity, changePhonenumberActivity.getApplicationContext(), "주민 등록 번호를 입력해 주세요.");
                    return;
                }
                // The birthday format is checked only after both parts are known to be non-empty.
                if (!TextCheckUtils.checkBirthday(changePhonenumberActivity.binding.birthdayEdit.getText().toString())) {
                    TextCheckUtils.showToastShort(changePhonenumberActivity, changePhonenumberActivity.getApplicationContext(), "생년월일을 올바르게 입력해 주세요.");
                    return;
                }
                if (TextCheckUtils.checkEdit(changePhonenumberActivity.binding.oldNumberEdit)) {
                    TextCheckUtils.showToastShort(changePhonenumberActivity, changePhonenumberActivity.getApplicationContext(), "기존 핸드폰 번호를 입력해 주세요.");
                    return;
                }
                if (TextCheckUtils.checkEdit(changePhonenumberActivity.binding.newNumberEdit)) {
                    TextCheckUtils.showToastShort(changePhonenumberActivity, changePhonenumberActivity.getApplicationContext(), changePhonenumberActivity.getString(R.string.input_phoneNumber_warning));
                    return;
                }
                if (TextCheckUtils.checkEdit(changePhonenumberActivity.binding.authNumberEdit)) {
                    TextCheckUtils.showToastShort(changePhonenumberActivity, changePhonenumberActivity.getApplicationContext(), changePhonenumberActivity.getString(R.string.input_authNum_warning));
                    return;
                }
                // The entered code must equal the activity's phoneNumber field exactly, with no
                // trimming on either side.
                if (!changePhonenumberActivity.binding.authNumberEdit.getText().toString().equals(changePhonenumberActivity.phoneNumber)) {
                    TextCheckUtils.showToastShort(changePhonenumberActivity, changePhonenumberActivity.getApplicationContext(), "인증번호가 올바르지 않습니다.");
                    return;
                }
                // The verified name and numbers are read from progressDialog below, so the request
                // stops here while it is still null.
                if (changePhonenumberActivity.progressDialog == null) {
                    TextCheckUtils.showToastShort(changePhonenumberActivity, changePhonenumberActivity.getApplicationContext(), "휴대폰 인증을 먼저 진행해 주세요.");
                    return;
                }
                // The registration number sent to the server is the birthday text joined directly
                // to the back part, with no separator.
                String str = changePhonenumberActivity.binding.birthdayEdit.getText().toString() + changePhonenumberActivity.binding.regNumberBackEdit.getText().toString();
                // Name, old number and new number are compared untrimmed against the verified
                // values, and any mismatch forces a new verification before a request can be sent.
                if (!changePhonenumberActivity.binding.nameEdit.getText().toString().equals(changePhonenumberActivity.progressDialog.verifiedName) || !changePhonenumberActivity.binding.oldNumberEdit.getText().toString().equals(changePhonenumberActivity.progressDialog.verifiedOldNumber) || !changePhonenumberActivity.binding.newNumberEdit.getText().toString().equals(changePhonenumberActivity.progressDialog.verifiedNewNumber)) {
                    TextCheckUtils.showToastShort(changePhonenumberActivity, changePhonenumberActivity.getApplicationContext(), "입력 된 정보가 인증받은 정보와 다릅니다.\n다시 인증해 주세요.");
                    return;
                }
                Request changePhoneRequest = new ChangePhoneRequest(changePhonenumberActivity.getApplicationContext(), changePhonenumberActivity);
                // initParams is called before any addParam, so every parameter is added after that
                // call.
                changePhoneRequest.initParams();
                changePhoneRequest.addParam("UserName", changePhonenumberActivity.binding.nameEdit.getText().toString());
                changePhoneRequest.addParam("RegNumber", str);
                // The old and new numbers are trimmed when sent, although the match against the
                // verified values above used the untrimmed text.
                changePhoneRequest.addParam("OldNumber", changePhonenumberActivity.binding.oldNumberEdit.getText().toString().trim());
                changePhoneRequest.addParam("Number", changePhonenumberActivity.binding.newNumberEdit.getText().toString().trim());
                changePhoneRequest.addParam("AuthMessage", changePhonenumberActivity.binding.authNumberEdit.getText().toString());
                PhoneChangeCallback3 phoneChangeCallback = new PhoneChangeCallback3(changePhonenumberActivity);
                // The target URL is the change-phone constant followed by the stored corp code and
                // a fixed logintype=N query part.
                changePhoneRequest.url = ServerParams.APP_LOGIN_CHNAGE_PHONENUMBER + PreferenceUtils.getCorpCode() + "&logintype=N";
                changePhoneRequest.send(phoneChangeCallback, 1, true, true);
                return;
            default:
                WorkAroundCheckDialogActivity workAroundCheckDialogActivity = (WorkAroundCheckDialogActivity) baseActivity;
                Intent intent = new Intent(workAroundCheckDialogActivity.getApplicationContext(), ReportRegistActivity.class);
                intent.putStringArrayListExtra("FILTER_LIST", workAroundCheckDialogActivity.filterList);
                intent.putExtra("SELECT_LOCATION", workAroundCheckDialogActivity.location);
                intent.putExtra("IDX", workAroundCheckDialogActivity.lastIndex);
                // REQUEST_CHECK is the request code under which the dialog receives the
                // registration screen's result in onActivityResult.
                workAroundCheckDialogActivity.startActivityForResult(intent, workAroundCheckDialogActivity.REQUEST_CHECK);
                return;
        }
    }
}
