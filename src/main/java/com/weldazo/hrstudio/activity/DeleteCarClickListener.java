/*
 * Asks the user to confirm deleting a car and, once confirmed, sends a request carrying that car's
 * index to the car-list endpoint for the user's contract. The confirm button builds the request
 * body, points the request at the server path with the contract index appended, and hands the
 * reply to a car-list response listener bound to the same activity. The cancel button only closes
 * the dialog.
 */
package com.weldazo.hrstudio.activity;

import android.content.DialogInterface;
import android.view.View;

import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CarListResponseListener;
import unnamed.CarRequest;
import unnamed.ErrorLogger;
import unnamed.StringUtil;

public final class DeleteCarClickListener extends OnSingleClickListener {
    public final RegistCarForVisitorActivity activity;

    public DeleteCarClickListener(RegistCarForVisitorActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onSingleClick(View v) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setMessage("삭제하시겠습니까?");
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // carIdx is read when the user confirms, not when the dialog was opened.
                int idx = activity.carIdx;
                Request request = new CarRequest(activity,activity);
                request.resetParams();
                JSONArray dataArray = new JSONArray();
                JSONObject dataObj = new JSONObject();
                try {
                    // If the JSON put fails, the request is never sent and the dialog stays open,
                    // because the return skips the dismiss at the end.
                    dataObj.put("idx", idx);
                    dataArray.put(dataObj);
                } catch (JSONException e) {
                    ErrorLogger.log(e);
                    return;
                }
                // The server gets the index as an array holding one object under Data, e.g.
                // [{"idx":5}] when carIdx is 5.
                request.putJsonArray("Data", dataArray);
                CarListResponseListener listener = new CarListResponseListener(activity);
                String refContractIdx = PreferenceUtils.getUserRefContractIdx();
                // The endpoint is built by appending the stored contract index to the car-list
                // server path.
                request.url = StringUtil.concat(new StringBuilder(), ServerParams.APP_APT_CAR_LIST_REQUEST, refContractIdx);
                request.send(listener, 3, true, false);
                // Dismissed right after sending, so the dialog closes before any reply arrives.
                dialog.dismiss();
            }
        };
        builder.setPositiveButton("삭제", listener);
        // The cancel button only closes the dialog and sends nothing.
        DialogInterface.OnClickListener listener2 = new CancelDialogListener();
        builder.setNegativeButton("취소", listener2);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
    }
}
