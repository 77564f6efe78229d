/*
 * Click handler of the log-in button that passes each click reaching onSingleClick to
 * LoginActivity.attemptLogin. The OnSingleClickListener base decides which clicks get through.
 */
package unnamed;

import android.view.View;

import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * Log-in button: checks the input and logs in.
 */
public final class LoginButtonClickListener extends OnSingleClickListener {
    public final LoginActivity activity;
    public final int type;

    public LoginButtonClickListener(LoginActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSingleClick(View view) {
        LoginActivity.attemptLogin(activity);
    }
}
