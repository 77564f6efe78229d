/*
 * A single-click listener whose fixed action number decides what happens to the target object,
 * which is cast to the screen type that action expects. Action 0 checks a phone number and submits
 * a change, 1 passes the clicked view's id to a car info fragment, 2 closes a notice dialog, 3
 * sorts or reverses a device list, 4 checks a temporary user registration form and sends it, and
 * any other value closes a work sequence dialog. If the target does not match the action's type,
 * the cast throws ClassCastException when the click arrives.
 */
package unnamed;

import android.view.View;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.RegistDeviceActivity;
import com.weldazo.hrstudio.activity.TempUserRegistActivity;
import com.weldazo.hrstudio.dialog.ChangePhoneNumberDialogActivity;
import com.weldazo.hrstudio.dialog.NoticeDetailDialogActivity;
import com.weldazo.hrstudio.dialog.WorkSequenceDialogActivity;
import com.weldazo.hrstudio.fragment.ManagementCarInfoFragment;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.Collections;

public final class ClickHandler extends OnSingleClickListener {
    /**
     * Picks the branch in onSingleClick. Any value other than 0 to 4 falls to the default branch,
     * so the target must then be a WorkSequenceDialogActivity.
     */
    public final int action;

    /**
     * The screen this listener acts on. It is held as Object and cast to a concrete type inside
     * each branch.
     */
    public final Object target;
    public ClickHandler(final Object target, final int action) {
        super();
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onSingleClick(View view) {
        switch (action) {
            case 0:
                ChangePhoneNumberDialogActivity changePNDialog = (ChangePhoneNumberDialogActivity) target;

                // When checkEdit returns true for the input, a warning toast is shown and no
                // request is made.
                if (TextCheckUtils.checkEdit(changePNDialog.phoneNumberInput)) {
                    TextCheckUtils.showToastShort(
                            changePNDialog,
                            changePNDialog.getApplicationContext(),
                            changePNDialog.getApplicationContext().getResources().getString(R.string.input_phoneNumber_warning));
                } else {
                    PhoneNumberRequest request = new PhoneNumberRequest(changePNDialog.getApplicationContext(), changePNDialog);
                    // The stored Korean user name is sent along with the number. The number is the
                    // trimmed input with "010" in front, so the field holds only the digits after
                    // that prefix. For example, input " 12345678 " is sent as "01012345678".
                    request.setUserPhone(PreferenceUtils.getUserNameKr(), "010" + changePNDialog.phoneNumberInput.getText().toString().trim());
                    // The response goes to a PhoneChangeCallback2 built around the same dialog.
                    request.requestChange(new PhoneChangeCallback2(changePNDialog), "");
                }
                break;
            case 1:
                ((ManagementCarInfoFragment) target).onTabSelected(view.getId());
                break;

            case 2:
                NoticeDetailDialogActivity noticeDetailDialog = (NoticeDetailDialogActivity) target;
                noticeDetailDialog.finish();
                break;

            case 3:
                RegistDeviceActivity registDeviceActivity = (RegistDeviceActivity) target;
                // The first click sorts the list with DEVICE_COMPARATOR and sets the flag. Each
                // later click only reverses the list, so the order flips between that comparator's
                // order and its reverse. notifyDataSetChanged is called in both paths so the
                // adapter redraws the reordered list.
                if(registDeviceActivity.isContractLoaded) {
                    Collections.reverse(registDeviceActivity.deviceList);
                    registDeviceActivity.deviceAdapter.notifyDataSetChanged();
                }
                else {
                    Collections.sort(registDeviceActivity.deviceList, ComparatorHolder.DEVICE_COMPARATOR);
                    registDeviceActivity.deviceAdapter.notifyDataSetChanged();
                    // Setting the flag after the sort makes the next click reverse the list
                    // instead of sorting it again.
                    registDeviceActivity.isContractLoaded = true;
                }
                break;

            case 4:
                TempUserRegistActivity tempUserRegist = (TempUserRegistActivity) target;

                // The checks run in this order, and only the first one that fails shows its toast:
                // name, both halves of the registration number, their format, phone, complex (a
                // null aptComplex or empty text), job group, auth number, password, password
                // confirmation, password length, password format, and finally password and
                // confirmation being equal. Nothing is sent unless every check passes. The length
                // rule accepts 6 to 15 characters inclusive, so a 5-character password fails and a
                // 15-character one passes.
                if (TextCheckUtils.checkEdit(tempUserRegist.binding.nameEdit))
                    TextCheckUtils.showToastShort(tempUserRegist, tempUserRegist.getApplicationContext(), "이름을 입력해 주세요.");
                else if (TextCheckUtils.checkEdit(tempUserRegist.binding.regNumberFrontEdit) || TextCheckUtils.checkEdit(tempUserRegist.binding.regNumberBackEdit))
                    TextCheckUtils.showToastShort(tempUserRegist, tempUserRegist.getApplicationContext(), "주민 등록 번호를 입력해 주세요.");
                else if (!TextCheckUtils.checkBirthday(tempUserRegist.binding.regNumberFrontEdit.getText().toString()) || !TextCheckUtils.checkRegistNum(tempUserRegist.binding.regNumberBackEdit.getText().toString()))
                    TextCheckUtils.showToastShort(tempUserRegist, tempUserRegist.getApplicationContext(), "주민 번호 형식이 올바르지 않습니다.");
                else if (TextCheckUtils.checkEdit(tempUserRegist.binding.phoneEdit))
                    TextCheckUtils.showToastShort(tempUserRegist, tempUserRegist.getApplicationContext(), "핸드폰 번호를 입력해 주세요.");
                else if (tempUserRegist.aptComplex == null || TextCheckUtils.isEmpty(tempUserRegist.binding.complexText.getText().toString()))
                    TextCheckUtils.showToastShort(tempUserRegist, tempUserRegist.getApplicationContext(), "단지 정보를 입력해 주세요.");
                else if (TextCheckUtils.isEmpty(tempUserRegist.binding.jobGroupText.getText().toString()))
                    TextCheckUtils.showToastShort(tempUserRegist, tempUserRegist.getApplicationContext(), "직군을 입력해 주세요.");
                else if (TextCheckUtils.checkEdit(tempUserRegist.binding.authNumberEdit))
                    TextCheckUtils.showToastShort(tempUserRegist, tempUserRegist.getApplicationContext(), "인증 번호를 입력해 주세요.");
                else if (TextCheckUtils.checkEdit(tempUserRegist.binding.passwordEdit))
                    TextCheckUtils.showToastShort(tempUserRegist, tempUserRegist.getApplicationContext(), tempUserRegist.getApplicationContext().getResources().getString(R.string.input_new_pw));
                else if (TextCheckUtils.checkEdit(tempUserRegist.binding.passwordConfirmEdit))
                    TextCheckUtils.showToastShort(tempUserRegist, tempUserRegist.getApplicationContext(), tempUserRegist.getApplicationContext().getResources().getString(R.string.input_new_re_pw));
                else if (!(tempUserRegist.binding.passwordEdit.getText().toString().length() <= 15 && tempUserRegist.binding.passwordEdit.getText().toString().length() >= 6))
                    TextCheckUtils.showToastShort(tempUserRegist, tempUserRegist.getApplicationContext(), tempUserRegist.getApplicationContext().getResources().getString(R.string.input_pw_size));
                else if (!TextCheckUtils.checkPassword(tempUserRegist.binding.passwordEdit.getText().toString()))
                    TextCheckUtils.showToastShort(tempUserRegist, tempUserRegist.getApplicationContext(), "비밀번호 형식이 올바르지 않습니다.");
                else if (!tempUserRegist.binding.passwordEdit.getText().toString().equals(tempUserRegist.binding.passwordConfirmEdit.getText().toString()))
                    TextCheckUtils.showToastShort(tempUserRegist, tempUserRegist.getApplicationContext(), tempUserRegist.getApplicationContext().getResources().getString(R.string.input_not_same_pw));
                else {
                    // The front and back halves are joined with no separator. For example,
                    // "123456" and "1234567" become "1234561234567".
                    String rn1 = tempUserRegist.binding.regNumberFrontEdit.getText().toString();
                    String rn2 = tempUserRegist.binding.regNumberBackEdit.getText().toString();
                    String regNumber = rn1 + rn2;

                    // This branch only reads helper and never sets it. A null helper stops the
                    // request and asks the user to do phone verification first.
                    if (tempUserRegist.helper == null) {
                        TextCheckUtils.showToastShort(tempUserRegist, tempUserRegist.getApplicationContext(), "휴대폰 인증을 먼저 진행해 주세요.");
                    } else {
                        // The name and phone typed in the form must equal exactly the values held
                        // by helper. Editing either field after verifying therefore blocks the
                        // request until the user verifies again. A NullPointerException during
                        // this comparison is caught, reported as a verification-check error, and
                        // the method returns without sending anything.
                        try {
                            if (!tempUserRegist.binding.nameEdit.getText().toString().equals(tempUserRegist.helper.name)
                                    || !tempUserRegist.binding.phoneEdit.getText().toString().equals(tempUserRegist.helper.phoneNumber)) {
                                TextCheckUtils.showToastShort(tempUserRegist, tempUserRegist.getApplicationContext(), "입력 된 정보가 인증받은 정보와 다릅니다.\n다시 인증해 주세요.");
                                return;
                            }
                        } catch (NullPointerException e) {
                            TextCheckUtils.showToastShort(tempUserRegist, tempUserRegist.getApplicationContext(), "인증 정보 확인 중 오류가 발생했습니다.");
                            return;
                        }

                        // clearParams empties the parameter set before the form values are added
                        // under their server keys. The password is sent as ResetPassword, the
                        // complex as its contract info index, and the job group as jobCode.
                        Request request = new TempUserRegistRequest2(tempUserRegist.getApplicationContext(), tempUserRegist);
                        request.clearParams();
                        request.addParam("UserName",tempUserRegist.binding.nameEdit.getText().toString());
                        request.addParam("Regnumber", regNumber);
                        request.addParam("Number", tempUserRegist.binding.phoneEdit.getText().toString());
                        request.addParam("AuthMessage", tempUserRegist.binding.authNumberEdit.getText().toString());
                        request.addParam("ResetPassword", tempUserRegist.binding.passwordEdit.getText().toString());
                        request.addParam("RefContractInfoIdx",Integer.toString(tempUserRegist.aptComplex.getContractInfoIdx()));
                        request.addParam("RefJobGroupCode", tempUserRegist.jobCode);

                        TempUserRegistCallback callback=new TempUserRegistCallback(tempUserRegist);
                        // The endpoint is the temporary user registration path with the stored
                        // corp code appended directly.
                        request.url = ServerParams.APP_TEMP_USER_REGIST + PreferenceUtils.getCorpCode();
                        request.execute(callback, 1, true,true);
                    }
                }
                break;
            default:
                // This branch handles every action other than 0 to 4.
                WorkSequenceDialogActivity workSequenceDialog = (WorkSequenceDialogActivity) target;
                workSequenceDialog.finish();
                break;
        }
    }
}
