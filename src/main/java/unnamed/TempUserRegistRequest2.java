/*
 * Request subclass with no behaviour of its own: the constructor only hands the context and
 * activity to Request.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

/**
 * Registration of a temporary user (APP_TEMP_USER_REGIST).
 */
public final class TempUserRegistRequest2 extends Request {
    public TempUserRegistRequest2(Context context, Activity activity) {
        super(context, activity);
    }
}
