package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.weldazo.hrstudio.network.Request;

/**
 * Log-in request. The device is identified in the body: sid1 (unused, empty), sid2 the SSAID,
 * sid3 the push token, sid4 the device model.
 */
public final class LoginRequestManager extends Request {
    public String sid4 = Build.MODEL;

    public LoginRequestManager(Context context, Activity activity) {
        super(context, activity);
    }

    /**
     * Body of a token log-in: the device ids only.
     */
    public final void setDeviceInfo(String ssaid, String pushToken) {
        initParams();
        addParam("sid1", "");
        addParam("sid2", ssaid);
        addParam("sid3", pushToken);
        addParam("sid4", sid4);
    }

    public final void setHeaders(String ssaid, String pushToken) {
        setDeviceInfo(ssaid, pushToken);
    }
}
