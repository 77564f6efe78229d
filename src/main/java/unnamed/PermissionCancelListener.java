/*
 * Closes the activity that hosts the clicked view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * "취소" of the background location notice: closes it.
 */
public final class PermissionCancelListener extends OnSingleClickListener {
    /**
     * Unwraps the view's context through its ContextWrapper chain, since it can be a wrapper such
     * as a themed context around the activity; a chain that reaches no Activity throws
     * ClassCastException at the cast.
     */
    private static Activity activityOf(View view) {
        Context context = view.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    @Override
    public void onSingleClick(View view) {
        activityOf(view).finish();
    }
}
