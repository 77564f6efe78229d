package com.android.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * The app's HTTP stack: Volley's HurlStack, which also sends the body of a DELETE (HurlStack writes one only for
 * POST, PUT and PATCH, while the app's JSON requests carry their Data on DELETE too). In Volley's package because
 * the method that sets the request's method and body is package-private there.
 */
public class DeleteBodyHurlStack extends HurlStack {

    @Override
    void setConnectionParametersForRequest(HttpURLConnection connection, Request<?> request) throws IOException, AuthFailureError {
        super.setConnectionParametersForRequest(connection, request);
        byte[] body = request.getMethod() == Request.Method.DELETE ? request.getBody() : null;
        if (body != null) {
            connection.setDoOutput(true);
            if (!connection.getRequestProperties().containsKey(HttpHeaderParser.HEADER_CONTENT_TYPE)) {
                connection.setRequestProperty(HttpHeaderParser.HEADER_CONTENT_TYPE, request.getBodyContentType());
            }
            try (DataOutputStream out = new DataOutputStream(createOutputStream(request, connection, body.length))) {
                out.write(body);
            }
        }
    }
}
