/*
 * Handles the server reply to a car information update check made from the car-check screen. A
 * successful reply is parsed into lists of added and removed cars. The screen's update dialog
 * opens when either list is non-empty or the server's total differs from the locally stored count.
 * Error code 1 logs the user out. Any other error code, a network failure or a malformed reply
 * opens a dialog asking whether to continue, where "Yes" only closes it and "No" finishes the
 * screen with a result.
 */
package com.weldazo.hrstudio.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CarInfo2;
import unnamed.ErrorLogger;
import unnamed.ErrorReporter;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;

public final class RegistCarResponseCallback implements Request.VolleyCallback {
    /**
     * The screen whose stored cars are compared against the server and whose result is set when
     * the user leaves.
     */
    public final CheckRegistCarActivity activity;

    public RegistCarResponseCallback(CheckRegistCarActivity check){
        this.activity = check;
    }

    @Override
    public final void onError(VolleyError error) {

        // Returns early when the activity is finishing or destroyed, as there is no live window
        // left to attach the dialog to.
        if(activity.isFinishing() || activity.isDestroyed())
            return;

        // Only a lost connection is reported through ErrorReporter with the update-status path;
        // other Volley errors go straight to the dialog.
        if(error instanceof NoConnectionError){
            String filePath = CheckRegistCarActivity.lastDetectedPlate;
            ErrorReporter.report(ServerParams.APP_CAR_INFO_UPDATE_STATUS);
        }

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setMessage("차량 정보 업데이트에 실패했습니다.\n계속 진행하시겠습니까?");
        DialogInterface.OnClickListener listener = new ErrorDialogListener();
        builder.setPositiveButton("예", listener);
        DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                // Declining closes the screen and returns RESULT_OK with MOVE_CODE set to CV102 in
                // the result intent.
                intent.putExtra("MOVE_CODE", "CV102");
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        };
        builder.setNegativeButton("아니오", listener2);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public final void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // getInt throws JSONException when ErrorCode is missing or not numeric, and that lands
            // in the catch below.
            int errorCode = json.getInt("ErrorCode");

            if (errorCode == 0) {

                // Only the first element of Data is read; an empty Data array throws and is
                // handled like any other malformed reply.
                JSONObject data = json.getJSONArray("Data").getJSONObject(0);
                int newCnt = data.getInt("New");
                int deleted = data.getInt("Del");
                JSONArray newCarsJSONArray = data.getJSONArray("NewData");
                JSONArray deletedCarsJSONArray = data.getJSONArray("DelData");
                int totalCnt = data.getInt("Total");
                // The number of cars stored locally, compared below against the server's Total.
                int rCnt = activity.carStore.countCarInfo();
                ArrayList<CarInfo2> newData = new ArrayList<>();
                ArrayList<CarInfo2> removeData = new ArrayList<>();
                if (newCarsJSONArray.length() > 0) {
                    for (int i = 0; i < newCarsJSONArray.length(); i = i + 1) {
                        JSONObject cJSON = newCarsJSONArray.getJSONObject(i);
                        // Every field except Note is required, so one missing key throws and
                        // aborts the whole reply; a missing Note becomes an empty string.
                        String addr1 = cJSON.getString("Addr1");
                        String addr2 = cJSON.getString("Addr2");
                        String expireDate = cJSON.getString("CarExpireDate");
                        String carFlag = cJSON.getString("CarFlag");
                        String carNo = cJSON.getString("CarNo");
                        String createDate = cJSON.getString("CreateDateTime");
                        String employeName = cJSON.getString("EmployeName");
                        String ownerName = cJSON.getString("OwnerName");
                        String ownerPhone = cJSON.getString("OwnerPhone");
                        String regEmployeeNo = cJSON.getString("RegEmployeeNo");
                        String idx = cJSON.getString("idx");
                        String CarRegPurpose = cJSON.getString("CarRegPurpose");
                        String note;
                        if (cJSON.has("Note")) {
                            note = cJSON.getString("Note");
                        } else {
                            note = "";
                        }
                        CarInfo2 carInfo2 = new CarInfo2(idx, regEmployeeNo, employeName, carNo, carFlag, addr1, addr2, ownerName, ownerPhone, createDate, expireDate, CarRegPurpose, note);
                        newData.add(carInfo2);
                    }
                }
                if (deletedCarsJSONArray.length() > 0) {
                    for (int i = 0; i < deletedCarsJSONArray.length(); i = i + 1) {
                        // Deleted cars are parsed with the same field rules as new ones, into
                        // removeData instead of newData.
                        JSONObject cJSON = deletedCarsJSONArray.getJSONObject(i);
                        String addr1 = cJSON.getString("Addr1");
                        String addr2 = cJSON.getString("Addr2");
                        String expireDate = cJSON.getString("CarExpireDate");
                        String carFlag = cJSON.getString("CarFlag");
                        String carNo = cJSON.getString("CarNo");
                        String createDate = cJSON.getString("CreateDateTime");
                        String employeName = cJSON.getString("EmployeName");
                        String ownerName = cJSON.getString("OwnerName");
                        String ownerPhone = cJSON.getString("OwnerPhone");
                        String regEmployeeNo = cJSON.getString("RegEmployeeNo");
                        String idx = cJSON.getString("idx");
                        String CarRegPurpose = cJSON.getString("CarRegPurpose");
                        String note;
                        if (cJSON.has("Note")) {
                            note = cJSON.getString("Note");
                        } else {
                            note = "";
                        }
                        CarInfo2 carInfo2 = new CarInfo2(idx, regEmployeeNo, employeName, carNo, carFlag, addr1, addr2, ownerName, ownerPhone, createDate, expireDate, CarRegPurpose, note);
                        removeData.add(carInfo2);
                    }
                }

                // Example: with no new or deleted cars but Total 12 against 10 stored, the dialog
                // still opens; with both lists empty and the counts equal, the method ends with no
                // UI at all.
                if ((!newData.isEmpty() || !removeData.isEmpty()) || rCnt != totalCnt) {
                    activity.showUpdateDialog(true, newData, removeData, null);
                    return;
                }

            } else {
                // ErrorCode 1 logs the user out with no dialog, and it does so before the
                // lifecycle check below, so it runs even on a finishing activity.
                if (json.getInt("ErrorCode") == 1) {
                    CheckRegistCarActivity.logout(activity);
                    return;
                }

                if (activity.isFinishing() || activity.isDestroyed())
                    return;

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                builder.setMessage("차량 정보 업데이트에 실패했습니다.\n계속 진행하시겠습니까?");
                // Same continue-or-leave dialog as in onError, except that "Yes" uses
                // SuccessErrorDialogListener, which also only dismisses.
                DialogInterface.OnClickListener listener = new SuccessErrorDialogListener();
                builder.setPositiveButton("예", listener);
                DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("MOVE_CODE", "CV102");
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                };
                builder.setNegativeButton("아니오", listener2);
                androidx.appcompat.app.AlertDialog dialog = builder.create();
                dialog.show();
            }
        } catch (JSONException e) {
            // Malformed replies are logged and then get the same failure dialog as a network
            // error.
            ErrorLogger.log(e);
            // The wrapped error is not a NoConnectionError, so onError shows the dialog without
            // reporting.
            onError(new VolleyError(e));
        }
    }
}
