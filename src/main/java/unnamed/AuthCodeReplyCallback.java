package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to an SMS code request: when Data[0].SendAuthMessage, the screen keeps the code
 * (AuthMessage) and starts its countdown of ExpireSecond in whole minutes ("0M00"), the user is
 * told and the keyboard closes; otherwise ResultMessage is shown.
 */
public abstract class AuthCodeReplyCallback<A extends Activity> extends ScreenReplyCallback<A> {

    protected AuthCodeReplyCallback(A activity, String endpoint) {
        super(activity, endpoint);
    }

    @Override
    protected void onData(JSONObject json) throws JSONException {
        JSONObject data = json.getJSONArray("Data").getJSONObject(0);
        int expireSecond = data.getInt("ExpireSecond");
        if (data.getBoolean("SendAuthMessage")) {
            codeSent(data.getString("AuthMessage"), "0" + Integer.toString(expireSecond / 60) + "00");
            TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.send_auth_num));
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            if (view == null) {
                view = new View(activity.getApplicationContext());
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            codeRefused();
            TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), data.getString("ResultMessage"));
        }
    }

    /** Keeps the expected code and starts the countdown ("MMSS"). */
    protected abstract void codeSent(String code, String countdown);

    protected void codeRefused() {
    }
}
