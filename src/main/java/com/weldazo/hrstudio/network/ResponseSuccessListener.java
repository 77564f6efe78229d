/*
 * The Volley success listener for Request.send. It logs the JSON result, hides the request's
 * loader, and then passes the JSON as text to the caller's onSuccess.
 */
package com.weldazo.hrstudio.network;

import com.android.volley.Response;
import com.weldazo.hrstudio.utils.CommonUtil;

import org.json.JSONObject;

public final class ResponseSuccessListener implements Response.Listener {
    public final Request.VolleyCallback callback;
    public final Request request;

    public ResponseSuccessListener(Request request, Request.VolleyCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object result) {
        // The cast holds because the result comes from TokenJsonRequest, which is a
        // JsonObjectRequest.
        JSONObject response = (JSONObject) result;
        CommonUtil.logError("Response", response.toString());
        this.request.hideLoader();
        this.callback.onSuccess(response.toString());
    }
}
