/*
 * Parses the server reply for a work-time request and passes the first record's PlannedTimeStart
 * to WorkTimeCallback.onSuccess. A network error, malformed JSON, an empty Data array or any
 * nonzero ErrorCode ends in timeCallback.onError, which applies the event unconditionally.
 */
package com.weldazo.hrstudio.service;

import com.weldazo.hrstudio.network.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;

public final class WorkVolleyCallback implements Request.VolleyCallback {
    public final WorkTimeCallback timeCallback;
    public final WorkService workService;

    public WorkVolleyCallback(WorkService workService, WorkTimeCallback callback) {
        this.workService = workService;
        timeCallback = callback;
    }

    @Override
    public final void onError(VolleyError error) {
        timeCallback.onError();
    }

    @Override
    public final void onSuccess(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);

            // 정상적으로 통신이 되고 데이터가 잘 수신 되었다.
            if (jsonObject.getInt("ErrorCode") == 0) {
                JSONArray array = jsonObject.getJSONArray("Data");

                if (array.length() > 0) {
                    JSONObject object = array.getJSONObject(0);
                    // Only the first Data entry is read; getString throws when PlannedTimeStart is
                    // absent, which also leads to onError.
                    String plannedTimeStart = object.getString("PlannedTimeStart");
                    timeCallback.onSuccess(plannedTimeStart);
                    return;

                }
            } else if (jsonObject.getInt("ErrorCode") == 1) {
                // ErrorCode 1 stops all work and then still falls through to timeCallback.onError,
                // so the event is applied after stopping.
                workService.stopAllWork();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Server Call fail..
        timeCallback.onError();
    }
}
