package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;

/**
 * Asks for the company's logo image.
 */
public final class CorpCodeRequest extends Request {
    public CorpCodeRequest(Context context, Activity activity) {
        super(context, activity);
    }

    /**
     * deviceType is "A" for Android; imageType picks the logo variant.
     */
    public final void fetchCorpInfo(VolleyCallback callback, String corpCode, String deviceType, String imageType) {
        url = ServerParams.APP_GET_COMPANY_LOGO_IMAGE + corpCode
            + "&devicetype=" + deviceType
            + "&imagetype=" + imageType;
        send(callback, 0, true, false);
    }
}
