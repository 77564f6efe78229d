/*
 * The Volley error listener for Request.send. It logs the error text, hides the request's loader,
 * and then hands the error to the caller's onError, so the loader is gone before the callback
 * runs.
 */
package com.weldazo.hrstudio.network;

import com.android.volley.Response;
import com.weldazo.hrstudio.utils.CommonUtil;

import com.android.volley.VolleyError;

public final class ResponseErrorListener implements Response.ErrorListener {
    public final Request.VolleyCallback callback;
    public final Request request;

    public ResponseErrorListener(Request request, Request.VolleyCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        CommonUtil.logError("Response_error", error.toString());
        this.request.hideLoader();
        this.callback.onError(error);
    }
}
