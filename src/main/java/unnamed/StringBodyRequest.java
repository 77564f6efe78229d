/*
 * Volley request base that sends a string as a UTF-8 body and hands parsed responses to a success
 * listener, while failures go to the error listener given to the Volley superclass. Subclasses
 * supply response parsing.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.VolleyLog;

import java.io.UnsupportedEncodingException;

/**
 * request that sends a string body encoded as utf-8
 */
public abstract class StringBodyRequest<T> extends Request<T> {
    public final Object lock = new Object();

    public final com.weldazo.hrstudio.network.ResponseSuccessListener listener;

    public final String body;

    public StringBodyRequest(int method, String url, String body, com.weldazo.hrstudio.network.ResponseSuccessListener listener, com.weldazo.hrstudio.network.ResponseErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.body = body;
    }

    @Override
    public final void deliverResponse(T response) {
        com.weldazo.hrstudio.network.ResponseSuccessListener listener;
        // The listener is read under the lock, and the call itself happens outside it.
        synchronized (lock) {
            listener = this.listener;
        }
        // With a null listener the response is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public final byte[] getBody(){
        // A null body means the request is sent without one.
        if(body == null)
            return null;
        else
            try{
                return body.getBytes("utf-8");
            }catch(UnsupportedEncodingException err){
                // On an encoding failure the problem is logged and no body is sent.
                VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", body, "utf-8");
                return null;
            }
    }

}
