/*
 * Turns a Volley network response into a JSONObject for a request whose string body is handled by
 * StringBodyRequest.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.weldazo.hrstudio.network.ResponseErrorListener;
import com.weldazo.hrstudio.network.ResponseSuccessListener;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends StringBodyRequest<JSONObject> {
    public JsonObjectRequest(int method, String URL, String requestBody,
                             ResponseSuccessListener listener, ResponseErrorListener errorListener) {
        super(method, URL, requestBody, listener, errorListener);
    }

    @Override
    public final Response<JSONObject> parseNetworkResponse(final NetworkResponse response) {
        try {
            // The charset comes from the response's Content-Type header and falls back to utf-8
            // when none is given; the cache entry is built from the same response headers.
            String jsonString = new String(response.data,
                                           HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return Response.success(new JSONObject(jsonString),
                                  HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Both an unknown charset name and malformed JSON become a ParseError, so the caller's
            // error listener receives them instead of an exception.
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
