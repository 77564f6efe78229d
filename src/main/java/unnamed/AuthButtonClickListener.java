package unnamed;

import android.view.View;

import com.weldazo.hrstudio.activity.BaseActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * Back or close button of a screen (type 0: phone change screen, type 1: job group list): closes
 * it without a result.
 */
public final class AuthButtonClickListener extends OnSingleClickListener {
    public final BaseActivity activity;
    public final int type;

    public AuthButtonClickListener(BaseActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onSingleClick(View view) {
        this.activity.finish();
    }
}
