/*
 * Request callback whose success and error handlers are both empty, so any send using it ignores
 * its outcome.
 */
package com.weldazo.hrstudio.workevent;

import com.weldazo.hrstudio.network.Request;

import com.android.volley.VolleyError;

public final class SendCallback implements Request.VolleyCallback {
    public SendCallback() { }

    @Override
    public void onSuccess(String response) {
    }

    @Override
    public void onError(VolleyError error) {
    }
}
