package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;

/**
 * Company logo for the log-in screen (APP_GET_COMPANY_LOGO_IMAGE); sent before log-in, so without
 * the token.
 */
public final class LoginImageRequest extends Request {
    public LoginImageRequest(Context context, Activity activity) {
        super(context, activity);
    }

    public final void requestLogo(VolleyCallback callback, String corpId, String deviceType, String imageType) {
        this.url = ServerParams.APP_GET_COMPANY_LOGO_IMAGE + corpId + "&devicetype=" + deviceType + "&imagetype=" + imageType;
        send(callback, 0, false, false);
    }
}
