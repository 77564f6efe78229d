/*
 * Handles the confirm tap on the change-ID dialog by validating the entered ID, sending it to the
 * server and acting on the JSON reply. The request goes out only after the activity's duplicate
 * check has passed for the exact text now in the field. On ErrorCode 0 the new ID is saved in
 * preferences and the dialog closes, on ErrorCode 1 the user is logged out, and other codes or
 * network failures are shown to the user.
 */
package com.weldazo.hrstudio.dialog;

import android.net.Uri;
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

import unnamed.ActivityRequest5;
import unnamed.ErrorLogger;
import unnamed.ErrorReporter;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;

public final class ChangeIdClickListener extends OnSingleClickListener {

    public final ChangeIdDialogActivity activity;

    public ChangeIdClickListener(ChangeIdDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View view) {
        // An ID field that checkEdit flags stops here with a warning toast, before any duplicate
        // check or network call.
        if (TextCheckUtils.checkEdit(activity.newIdInput)) {
            TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.input_id_warning));
        } else {
            // The ID must have passed the duplicate check and still match the checked value;
            // checking "kim01" and then typing "kim02" falls to the else branch and asks for a new
            // check.
            if (activity.duplicateChecked && activity.newIdInput.getText().toString().equals(activity.checkedId)) {
                Request request = new ActivityRequest5(activity.getApplicationContext(), activity);
                // The employee number is appended to the path, and Uri.encode percent-encodes the
                // new ID so characters such as '&' or spaces cannot break the query string.
                request.url = ServerParams.APP_CHANGE_ID + PreferenceUtils.getEmployeeNo() + "?userid=" + Uri.encode(activity.newIdInput.getText().toString());
                request.send(new Request.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject root = new JSONObject(result);
                            // The ID is read again from the field here and stored locally only
                            // after the server confirms the change.
                            if (root.getInt("ErrorCode") == 0) {
                                // 성공일 경우
                                PreferenceUtils.setUserId(activity.newIdInput.getText().toString());
                                TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.change_id_success));
                                activity.finish();
                            } else if (root.getInt("ErrorCode") == 1) {
                                ChangeIdDialogActivity.forceLogout(activity);
                            } else {
                                // Any other code shows the server's ErrorMsg in an error dialog; a
                                // missing ErrorMsg throws and lands in the JSONException handler.
                                String errorMsg = root.getString("ErrorMsg");
                                TextCheckUtils.showErrorDialog("ChangeIdDialogActivity", activity, errorMsg);
                            }
                        } catch (JSONException e) {
                            // An unparsable response is logged and a message is shown; the dialog
                            // stays open.
                            ErrorLogger.e(e);
                            Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // A missing connection gets the generic retry message and reports the
                        // endpoint; any other Volley error is shown as its toString text.
                        if (error instanceof NoConnectionError) {
                            Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                            ErrorReporter.e(ServerParams.APP_CHANGE_ID);
                        } else {
                            Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 2, true, true);
            } else {
                TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.input_check_warning));
            }
        }
    }

}
