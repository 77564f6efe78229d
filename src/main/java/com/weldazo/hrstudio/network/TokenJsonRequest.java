/*
 * The JsonObjectRequest that Request.send queues. It declares its body as UTF-8 JSON. When
 * tokenEnabled is set, it adds the stored user token as a tokenId header, along with an empty
 * sessionId header.
 */
package com.weldazo.hrstudio.network;

import com.weldazo.hrstudio.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;

public final class TokenJsonRequest extends JsonObjectRequest {
    public final boolean tokenEnabled;

    public TokenJsonRequest(int method, String url, JSONObject jsonRequest, ResponseSuccessListener listener, ResponseErrorListener errorListener, boolean tokenEnabled) {
        super(method, url, jsonRequest, listener, errorListener);
        this.tokenEnabled = tokenEnabled;
    }

    @Override
    public final String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public final Map<String, String> getHeaders() {
        // With tokenEnabled false an empty map is returned, so no headers of this request's own
        // are added.
        Map<String, String> headers = new HashMap<>();
        if (this.tokenEnabled) {
            headers.put("tokenId", PreferenceUtils.getUserToken());
            headers.put("sessionId", "");
        }
        return headers;
    }
}
