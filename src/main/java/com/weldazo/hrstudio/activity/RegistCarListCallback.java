/*
 * Handles the server reply to the registered-car list request for a CheckRegistCarActivity,
 * picking a dialog or action by the mode string it was built with. On success the reply's
 * ErrorCode chooses the path: 0 with a non-empty Data array opens the update dialog for mode "U"
 * or the unregistered-car dialog for mode "A", 1 logs out, and any other code asks whether to
 * continue. Network failures and unparseable replies end in the same continue-or-quit dialog,
 * where declining finishes the activity with a MOVE_CODE result.
 */
package com.weldazo.hrstudio.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorLogger;
import unnamed.ErrorReporter;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;

public final class RegistCarListCallback implements Request.VolleyCallback {
    public final String mode;
    public final CheckRegistCarActivity activity;

    public RegistCarListCallback(CheckRegistCarActivity activity, String mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onError(VolleyError error) {
        // Only a missing connection is reported, by request name; every other Volley error goes
        // straight to the dialog.
        if (error instanceof NoConnectionError) {
            ErrorReporter.e(ServerParams.APP_APT_CAR_LIST_REQUEST);
        }

        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(activity);
        dialog.setMessage("등록된 차량 정보를 가져오지 못했습니다.\n계속 진행하시겠습니까?");
        dialog.setPositiveButton("예", new DialogDismissOkListener());
        // Declining finishes the activity with RESULT_OK and MOVE_CODE CV102 so the caller can
        // tell this exit apart; accepting only closes the dialog and leaves the screen open.
        dialog.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                Intent data = new Intent();
                data.putExtra("MOVE_CODE", "CV102");
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        });
        dialog.create().show();
    }

    @Override
    public void onSuccess(String result) {
        String mode = this.mode;
        CheckRegistCarActivity activity = this.activity;
        try {
            JSONObject rootObj = new JSONObject(result);
            if(rootObj.getInt("ErrorCode") == 0) {
                JSONArray dataArray = rootObj.getJSONArray("Data");
                // An empty Data array, or a mode other than U or A, shows nothing and leaves the
                // screen as it is.
                if(dataArray.length() > 0) {		// 등록된 차량 있음
                    if("U".equals(mode)) {
                        activity.showUpdateDialog(false, null, null, dataArray);
                    } else if("A".equals(mode)) {
                        CheckRegistCarActivity.showUnregisteredCarDialog(activity);
                    }
                }
            } else if(rootObj.getInt("ErrorCode") == 1) {
                CheckRegistCarActivity.logout(activity);
            } else {
                androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(activity);
                dialog.setMessage("등록된 차량 정보를 가져오지 못했습니다.\n계속 진행하시겠습니까?");
                dialog.setPositiveButton("예", new DialogDismissListener());
                dialog.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        Intent data = new Intent();
                        data.putExtra("MOVE_CODE", "CV102");
                        activity.setResult(Activity.RESULT_OK, data);
                        activity.finish();
                    }
                });
                dialog.create().show();
            }
        } catch(JSONException e) {
            ErrorLogger.e(e);
            // A malformed reply is logged and then handled as a failed request, so the user sees
            // the same continue-or-quit dialog.
            onError(new VolleyError(e));
        }
    }
}
