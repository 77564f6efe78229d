/*
 * Validates the change-password dialog and, when every check passes, sends the current and new
 * password to the server for the signed-in employee. Checks run in a fixed order and stop at the
 * first failure, each with its own toast: all three fields must be filled, and the new password
 * must pass the format check, be 6 to 15 characters long and match the re-entry. The JSON reply
 * decides the outcome: code 0 closes the dialog, code 1 logs out, and other codes show the server
 * message.
 */
package com.weldazo.hrstudio.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChangePasswordRequest;
import unnamed.ErrorLogger;
import unnamed.ErrorReporter;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;

public final class ChangePwClickListener extends OnSingleClickListener {

    public final ChangePwDialogActivity activity;

    public ChangePwClickListener(ChangePwDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View view) {
        if (TextCheckUtils.checkEdit(activity.originalPwInput)) {
            TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.input_origin_pw));
        } else if (TextCheckUtils.checkEdit(activity.newPwInput)) {
            TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.input_new_pw));
        } else if (TextCheckUtils.checkEdit(activity.rePwInput)) {
            TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.input_new_re_pw));
        } else if (!TextCheckUtils.checkPassword(activity.newPwInput.getText().toString())) {
            // 유효하지 않은 비밀번호일 경우
            TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), "비밀번호 형식이 올바르지 않습니다.");
        } else if (activity.newPwInput.getText().toString().length() > 15 || activity.newPwInput.getText().toString().length() < 6) {
            // Reached when the length is outside 6 to 15 inclusive, for example "abc12" with 5
            // characters or any 16-character value; the format check runs first, so a password
            // failing both gets the format message.
            TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.input_pw_size));
        } else {
            // New and re-entered values are compared only after all field checks pass; a mismatch
            // shows input_not_same_pw and sends nothing.
            if (activity.newPwInput.getText().toString().equals(activity.rePwInput.getText().toString())) {
                ChangePasswordRequest request = new ChangePasswordRequest(activity.getApplicationContext(), activity);

                // The request carries the original and then the new password; the employee number
                // goes into the URL path.
                request.putString(activity.originalPwInput.getText().toString(), activity.newPwInput.getText().toString());

                request.url = ServerParams.APP_CHANGE_PASSWORD + PreferenceUtils.getEmployeeNo();
                request.send(new Request.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject root = new JSONObject(result);
                            // On code 0 the first element of the Data array is fetched and
                            // discarded; a missing or empty Data array throws, so the handler
                            // below runs and the dialog stays open without the success toast.
                            if (root.getInt("ErrorCode") == 0) {
                                // 성공일 경우
                                root.getJSONArray("Data").getJSONObject(0);
                                TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.change_pw_success));

                                // When opened for a password reset, the dialog returns RESULT_OK
                                // with an empty intent so the caller can tell the change
                                // succeeded; otherwise it closes without setting a result.
                                if (activity.resetPassword) {
                                    Intent intent = new Intent();
                                    activity.setResult(Activity.RESULT_OK, intent);
                                    activity.finish();
                                } else {
                                    activity.finish();
                                }
                            } else if (root.getInt("ErrorCode") == 1) {
                                ChangePwDialogActivity.forceLogout(activity);
                            } else {
                                // 기타 토스트 에러일 경우
                                String errorMsg = root.getString("ErrorMsg");
                                // Other codes show the server's ErrorMsg as a short toast rather
                                // than in a dialog.
                                TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), errorMsg);
                            }
                        } catch (JSONException e) {
                            // An unparsable reply is logged and the dialog stays open for another
                            // try.
                            ErrorLogger.e(e);
                            Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // No connection gives the generic retry toast and reports the endpoint;
                        // other errors show their toString text.
                        if (error instanceof NoConnectionError) {
                            Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                            ErrorReporter.e(ServerParams.APP_CHANGE_PASSWORD);
                        } else {
                            Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 2, true, true);
            } else {
                TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.input_not_same_pw));
            }
        }

    }

}
