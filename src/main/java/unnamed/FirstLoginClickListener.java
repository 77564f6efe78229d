/*
 * When its first log-in control gets a single click, opens the temporary user registration screen
 * from the login screen.
 */
package unnamed;

import android.view.View;

import android.content.Intent;

import com.weldazo.hrstudio.activity.TempUserRegistActivity;
import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * "First log-in": opens the registration of a temporary user.
 */
public final class FirstLoginClickListener extends OnSingleClickListener {
    public final LoginActivity activity;
    public FirstLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View view) {
        // Started with a plain intent, so no result comes back to the login screen.
        activity.startActivity(new Intent(activity, TempUserRegistActivity.class));
    }
}
