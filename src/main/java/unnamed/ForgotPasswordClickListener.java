/*
 * On a single click, starts the password reset screen from the login screen through the activity's
 * result launcher.
 */
package unnamed;

import android.view.View;

import android.content.Intent;

import com.weldazo.hrstudio.activity.ResetPasswordActivity;
import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * "Forgot password": opens the password reset; the password field is cleared on return.
 */
public final class ForgotPasswordClickListener extends OnSingleClickListener {
    public final LoginActivity activity;
    public final int type;

    public ForgotPasswordClickListener(LoginActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSingleClick(View view) {
        // The launcher is used instead of startActivity so that the login screen receives the
        // reset screen's result when it returns.
        activity.passwordResetLauncher.launch(new Intent(activity, ResetPasswordActivity.class));
    }
}
