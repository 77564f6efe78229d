/*
 * Leaves the complex picker without a choice: sets RESULT_CANCELED with an empty Intent and
 * finishes, so the caller's onActivityResult sees a cancel.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weldazo.hrstudio.activity.SelectComplexActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * Cancel button of the complex picker: returns RESULT_CANCELED, like Back.
 */
public final class ComplexCancelClickListener extends OnSingleClickListener {
    public final SelectComplexActivity activity;
    public final int kind;

    public ComplexCancelClickListener(SelectComplexActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSingleClick(View view) {
        // setResult must come before finish, or the result may not reach the caller.
        activity.setResult(Activity.RESULT_CANCELED, new Intent());
        activity.finish();
    }
}
