/*
 * Handles a submit tap for one of two host screens, chosen by clickType. Type 0 checks the
 * visitor-car form on RegistCarForVisitorActivity, builds a one-element JSON array of car fields
 * and sends it to the car-list endpoint. It adds a new record in register mode and modifies an
 * existing one otherwise. Every other type checks the name and phone fields on
 * ResetPasswordActivity and starts a phone-number request. Each failed check shows a short toast
 * and ends the tap with nothing sent.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.BaseActivity;
import com.weldazo.hrstudio.activity.RegistCarForVisitorActivity;
import com.weldazo.hrstudio.activity.ResetPasswordActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host is stored as a BaseActivity and cast in onSingleClick, so clickType and the host's real
 * class must match or the cast throws ClassCastException.
 */
public final class ActivitySubmitClickListener extends OnSingleClickListener {
   public final int clickType;
   public final BaseActivity hostActivity;

   public ActivitySubmitClickListener(BaseActivity activity, int clickType) {
      this.clickType = clickType;
      this.hostActivity = activity;
   }

   @Override
   public final void onSingleClick(View v) {
      String tmpOwnerName = "";
      String purpose = "";
      String note = "";

      // Only 0 has its own case; any other value falls to default.
      switch (this.clickType) {
         case 0:
            RegistCarForVisitorActivity activity = (RegistCarForVisitorActivity)this.hostActivity;
            // A true result from checkEdit is treated as missing input, so each check below stops
            // at the first empty required field.
            if (TextCheckUtils.checkEdit(activity.carNoEdit)) {
               CommonUtil.showShortToast(activity, "등록할 자동차 번호를 입력해 주세요.");
            } else if (activity.periodSpinner.getSelectedItemPosition() == 7 && TextCheckUtils.checkEdit(activity.periodEdit)) {
               CommonUtil.showShortToast(activity, "등록할 기간을 선택해 주세요.");
            } else if (!TextCheckUtils.checkEdit(activity.addr1Edit) && !TextCheckUtils.checkEdit(activity.addr2Edit)) {
               if (TextCheckUtils.checkEdit(activity.ownerPhoneEdit)) {
                  CommonUtil.showShortToast(activity, "연락처를 입력해 주세요.");
               } else {
                  // The owner name is optional and stays "" when its edit is empty.
                  if (!TextCheckUtils.checkEdit(activity.ownerNameEdit)) {
                     tmpOwnerName = activity.ownerNameEdit.getText().toString();
                  }

                  // The last purpose item means a purpose typed in by the user
                  if (activity.purposeSpinner.getSelectedItemPosition() == activity.purposes.length - 1) {
                     if (!TextCheckUtils.checkEdit(activity.purposeEdit)) {
                        purpose = activity.purposeEdit.getText().toString();
                     }
                  } else if (activity.purposeSpinner.getSelectedItemPosition() > 0) {
                     purpose = activity.purposes[activity.purposeSpinner.getSelectedItemPosition()];
                  }

                  // The note is optional in the same way and defaults to "".
                  if (!TextCheckUtils.checkEdit(activity.noteEdit)) {
                     note = activity.noteEdit.getText().toString();
                  }

                  // The start runnable is posted to the main looper, so it runs after this handler
                  // returns rather than inside it.
                  new Handler(Looper.getMainLooper()).post(new RegistCarStartRunnable(activity));
                  // The button stops taking taps before the request is built, so further taps
                  // can't send a second request for the same form.
                  activity.registerButton.setClickable(false);
                  // Register mode sends a new record. The other branch sends the same fields plus
                  // the record's idx and its original CreateDateTime.
                  if (activity.mode.equals(activity.registerMode)) {
                     String tmpAddr1 = activity.addr1Edit.getText().toString();
                     String tmpAddr2 = activity.addr2Edit.getText().toString();
                     String tmpOwnerPhone = activity.ownerPhoneEdit.getText().toString();
                     String tmpCarNo = activity.carNoEdit.getText().toString();
                     String tmpExpireDate = activity.expireDate;

                     // The add path uses CarRegisterRequest with RegistCarAddCallback; the modify
                     // path below uses BaseActivityRequest with RegistCarVisitorCallback.
                     Request request = new CarRegisterRequest(activity, activity);
                     // Params are cleared before "Data" is added, so the body carries only this
                     // one record.
                     request.resetParams();
                     JSONArray jsonParams = new JSONArray();
                     JSONObject object = new JSONObject();

                     try {
                        object.put("RegEmployeeNo", PreferenceUtils.getEmployeeNo());
                        object.put("Addr1", tmpAddr1);
                        object.put("Addr2", tmpAddr2);
                        object.put("OwnerName", tmpOwnerName);
                        object.put("OwnerPhone", tmpOwnerPhone);
                        object.put("CarNo", tmpCarNo);
                        object.put("CarFlag", "A");
                        object.put("CarRegPurpose", purpose);
                        object.put("Note", note);
                        object.put("CarExpireDate", tmpExpireDate);
                        jsonParams.put(object);
                     } catch (JSONException e) {
                        ErrorLogger.e(e);
                        return;
                     }
                     request.putJsonArray("Data", jsonParams);
                     RegistCarAddCallback callback = new RegistCarAddCallback(activity);
                     // Both paths use the same URL: the car-list endpoint constant followed
                     // directly by the user's contract index.
                     request.url = StringUtil.concat(
                           new StringBuilder(),
                           ServerParams.APP_APT_CAR_LIST_REQUEST,
                           PreferenceUtils.getUserRefContractIdx()
                     );
                     // The add path passes 1 as the second argument, where the modify path passes
                     // 2; the remaining arguments are the same in both.
                     request.send(callback, 1, true, false);
                  } else {
                     // carIdx identifies which stored record the server should change.
                     int modifyIdx = activity.carIdx;

                     String tmpAddr1 = activity.addr1Edit.getText().toString();
                     String tmpAddr2 = activity.addr2Edit.getText().toString();
                     String tmpOwnerPhone = activity.ownerPhoneEdit.getText().toString();
                     String tmpCarNo = activity.carNoEdit.getText().toString();
                     String tmpExpireDate = activity.expireDate;
                     // The creation time comes from the loaded carInfo, so the modify path needs
                     // carInfo to be set.
                     String tmpCreateDateTime = activity.carInfo.carRegDate;

                     Request request = new BaseActivityRequest(activity, activity);
                     request.resetParams();
                     JSONArray jsonParams = new JSONArray();
                     JSONObject object = new JSONObject();

                     try {
                        object.put("idx", modifyIdx);
                        object.put("RegEmployeeNo", PreferenceUtils.getEmployeeNo());
                        object.put("Addr1", tmpAddr1);
                        object.put("Addr2", tmpAddr2);
                        object.put("OwnerName", tmpOwnerName);
                        object.put("OwnerPhone", tmpOwnerPhone);
                        object.put("CarNo", tmpCarNo);
                        object.put("CarFlag", "A");
                        object.put("CarRegPurpose", purpose);
                        object.put("Note", note);
                        object.put("CarExpireDate", tmpExpireDate);
                        object.put("CreateDateTime", tmpCreateDateTime);
                        jsonParams.put(object);
                     } catch (JSONException e) {
                        ErrorLogger.e(e);
                        return;
                     }

                     request.putJsonArray("Data", jsonParams);
                     RegistCarVisitorCallback callback = new RegistCarVisitorCallback(activity);
                     request.url = StringUtil.concat(
                           new StringBuilder(),
                           ServerParams.APP_APT_CAR_LIST_REQUEST,
                           PreferenceUtils.getUserRefContractIdx()
                     );
                     request.send(callback, 2, true, false);
                  }
               }
            } else {
               CommonUtil.showShortToast(activity, "등/호수를 정확히 입력해 주세요.");
            }
            break;
         // Any clickType other than 0 lands here, and the host must be a ResetPasswordActivity.
         default:
            ResetPasswordActivity activity2 = (ResetPasswordActivity)this.hostActivity;

            // The name is checked first, then the phone, and only one toast is shown per tap.
            if (TextCheckUtils.checkEdit(activity2.nameEdit)) {
               TextCheckUtils.showToastShort(activity2, activity2.getApplicationContext(), "이름을 입력해 주세요.");
            } else if (TextCheckUtils.checkEdit(activity2.phoneNumberEdit)) {
               TextCheckUtils.showToastShort(
                  activity2,
                  activity2.getApplicationContext(),
                  activity2.getApplicationContext().getResources().getString(R.string.input_phoneNumber_warning)
               );
            } else {
               // The emptiness checks run on the raw text, while the values passed on are trimmed.
               PhoneNumberRequest request = new PhoneNumberRequest(activity2.getApplicationContext(), activity2);
               request.setNameAndPhone(
                  activity2.nameEdit.getText().toString().trim(), activity2.phoneNumberEdit.getText().toString().trim()
               );
               // ResetPasswordAuthCallback receives the outcome of this request.
               request.execute(new ResetPasswordAuthCallback(activity2), "");
            }
      }
   }
}
