package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.weldazo.hrstudio.network.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A screen's reply to one request of the HR records: ErrorCode 0 hands the reply on, 1 (the login expired) logs
 * out, any other code's ErrorMsg is shown as the screen shows a refusal. A lost connection is told and reported
 * under the request's address, any other failure shows its text. The screen's context is read when the reply
 * arrives.
 */
public class RecordsReplyCallback implements Request.VolleyCallback {

    public interface Screen {
        Context context();
    }

    public interface Reply {
        void handle(JSONObject reply) throws JSONException;
    }

    public interface Refusal {
        void show(String message);
    }

    private final Screen screen;
    private final String endpoint;
    private final Reply reply;
    private final Runnable logout;
    private final Refusal refusal;

    public RecordsReplyCallback(Screen screen, String endpoint, Reply reply, Runnable logout, Refusal refusal) {
        this.screen = screen;
        this.endpoint = endpoint;
        this.reply = reply;
        this.logout = logout;
        this.refusal = refusal;
    }

    @Override
    public final void onError(VolleyError error) {
        if (error instanceof NoConnectionError) {
            Toast.makeText(screen.context(), "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(endpoint);
        } else {
            Toast.makeText(screen.context(), error.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            int errorCode = object.getInt("ErrorCode");
            if (errorCode == 0) {
                reply.handle(object);
            } else if (errorCode == 1) {
                logout.run();
            } else {
                refusal.show(object.getString("ErrorMsg"));
            }
        } catch (JSONException e) {
            ErrorLogger.e(e);
        }
    }
}
