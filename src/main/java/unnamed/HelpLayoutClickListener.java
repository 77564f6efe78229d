/*
 * On a single click of the help row, asks the login activity to show its Kakao chat dialog; the
 * stored type is not read here.
 */
package unnamed;

import android.view.View;

import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * Help row: offers the Kakao inquiry channel.
 */
public final class HelpLayoutClickListener extends OnSingleClickListener {
    public final LoginActivity activity;
    public final int type;

    public HelpLayoutClickListener(LoginActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSingleClick(View view) {
        activity.showKakaoChatDialog();
    }
}
