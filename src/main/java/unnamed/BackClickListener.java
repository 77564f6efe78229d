/*
 * Finishes the activity it was given on a guarded single click.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * Back arrow of a screen: closes it.
 */
public final class BackClickListener extends OnSingleClickListener {
    public final Activity activity;
    public final int type;

    public BackClickListener(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSingleClick(View view) {
        // No result is set, so a caller waiting for one gets RESULT_CANCELED.
        activity.finish();
    }
}
