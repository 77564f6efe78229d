/*
 * Starts the phone number change screen from the log-in screen; the log-in screen is not finished,
 * so it stays beneath.
 */
package unnamed;

import android.view.View;

import android.content.Intent;

import com.weldazo.hrstudio.activity.ChangePhonenumberActivity;
import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * "Change phone number": opens the phone number change.
 */
public final class PhoneChangeClickListener extends OnSingleClickListener {
    public final LoginActivity activity;
    public final int type;

    public PhoneChangeClickListener(LoginActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSingleClick(View view) {
        // No extras are added, so the change screen opens without anything typed on the log-in
        // screen.
        activity.startActivity(new Intent(activity, ChangePhonenumberActivity.class));
    }
}
