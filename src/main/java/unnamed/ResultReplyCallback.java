package unnamed;

import android.app.Activity;

import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of a change request: Data[0].ResultCode tells whether it was made; its ResultMessage is
 * shown either way, and on success the screen closes with RESULT_OK.
 */
public abstract class ResultReplyCallback<A extends Activity> extends ScreenReplyCallback<A> {

    protected ResultReplyCallback(A activity, String endpoint) {
        super(activity, endpoint);
    }

    @Override
    protected void onData(JSONObject json) throws JSONException {
        JSONObject data = json.getJSONArray("Data").getJSONObject(0);
        String message = data.getString("ResultMessage");
        if (data.getInt("ResultCode") != 0) {
            TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), message);
            return;
        }
        onDone();
        TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), message);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /** What the screen keeps of a change that was made, before it closes. */
    protected void onDone() {
    }
}
