package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A screen's reply: ErrorCode 0 hands it on, 1 logs out, any other code shows ErrorMsg. A lost
 * connection gives a toast and is reported under the endpoint.
 */
public class ScreenReplyCallback implements Request.VolleyCallback {
    /** Takes the reply of ErrorCode 0. */
    public interface Reply {
        void handle(JSONObject reply) throws JSONException;
    }

    private final Activity screen;
    private final String endpoint;
    private final String tag;
    private final Reply reply;
    /** ErrorCode 1: the token is no longer valid. */
    private final Runnable logout;

    public ScreenReplyCallback(Activity screen, String endpoint, String tag, Reply reply, Runnable logout) {
        this.screen = screen;
        this.endpoint = endpoint;
        this.tag = tag;
        this.reply = reply;
        this.logout = logout;
    }

    @Override
    public final void onError(VolleyError error) {
        if (error instanceof NoConnectionError) {
            Toast.makeText(screen, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(endpoint);
            return;
        }
        Toast.makeText(screen, error.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("ErrorCode") == 0) {
                reply.handle(jsonObject);
            } else if (jsonObject.getInt("ErrorCode") == 1) {
                logout.run();
            } else {
                TextCheckUtils.showErrorDialog(tag, screen, jsonObject.getString("ErrorMsg"));
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }
}
