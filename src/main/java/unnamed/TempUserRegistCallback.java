/*
 * Gives ResultReplyCallback the temporary user registration endpoint, and makes its logout step
 * call the activity's static forceLogout.
 */
package unnamed;

import com.weldazo.hrstudio.activity.TempUserRegistActivity;
import com.weldazo.hrstudio.utils.ServerParams;

/** Reply to the registration of a temporary user. */
public final class TempUserRegistCallback extends ResultReplyCallback<TempUserRegistActivity> {

    public TempUserRegistCallback(TempUserRegistActivity activity) {
        super(activity, ServerParams.APP_TEMP_USER_REGIST);
    }

    @Override
    protected void logout() {
        TempUserRegistActivity.forceLogout(activity);
    }
}
