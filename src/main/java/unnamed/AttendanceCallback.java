package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.receiver.ScreenReceiver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the screen-on attendance request: applies today's schedule (or, on failure, the stored
 * one) and lets the next screen-on send a new request.
 */
public final class AttendanceCallback implements Request.VolleyCallback {
    public final ScreenReceiver receiver;
    public final Context context;

    public AttendanceCallback(ScreenReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public final void onError(VolleyError requestError) {
        ScreenReceiver.requestPending = false;
        ScreenReceiver.handleResponse(receiver, null, context);
    }

    @Override
    public final void onSuccess(String response) {
        ScreenReceiver.requestPending = false;
        JSONObject jsonResponse;
        try {
            jsonResponse = new JSONObject(response);
        } catch (JSONException e) {
            ErrorLogger.log(e);
            jsonResponse = null;
        }
        ScreenReceiver.handleResponse(receiver, jsonResponse, context);
    }
}
