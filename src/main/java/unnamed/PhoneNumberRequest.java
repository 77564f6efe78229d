package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;

/**
 * Asks the server to send an SMS auth code (APP_SEND_AUTH) to a phone number, for the name given.
 * The reply carries the code's lifetime and the code itself.
 */
public final class PhoneNumberRequest extends Request {
    public PhoneNumberRequest(Context context, Activity activity) {
        super(context, activity);
    }

    public final void setNameAndPhone(String name, String phoneNumber) {
        initParams();
        addParam("UserName", name);
        addParam("Number", phoneNumber);
    }

    public final void setUserPhone(String name, String phoneNumber) {
        setNameAndPhone(name, phoneNumber);
    }

    public final void setUserInfo(String name, String phoneNumber) {
        setNameAndPhone(name, phoneNumber);
    }

    /**
     * Sends to APP_SEND_AUTH for the stored company, with the current number (oldnumber) that
     * the code replaces, if any.
     */
    public final void execute(VolleyCallback callback, String oldNumber) {
        this.url = ServerParams.APP_SEND_AUTH + PreferenceUtils.getCorpCode() + "&oldnumber=" + oldNumber;
        send(callback, 1, true, true);
    }

    public final void requestAuth(VolleyCallback callback, String oldNumber) {
        execute(callback, oldNumber);
    }

    public final void requestChange(VolleyCallback callback, String oldNumber) {
        execute(callback, oldNumber);
    }
}
