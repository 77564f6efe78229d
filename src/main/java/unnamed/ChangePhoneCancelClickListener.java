/*
 * Cancels the phone number change by finishing ChangePhoneNumberDialogActivity, reacting through
 * onSingleClick from OnSingleClickListener.
 */
package unnamed;

import android.view.View;

import com.weldazo.hrstudio.dialog.ChangePhoneNumberDialogActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * "취소" of the phone change dialog: closes it.
 */
public final class ChangePhoneCancelClickListener extends OnSingleClickListener {
    public final ChangePhoneNumberDialogActivity activity;
    public final int type;

    public ChangePhoneCancelClickListener(ChangePhoneNumberDialogActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSingleClick(View view) {
        // No setResult precedes this, so a caller waiting for a result receives RESULT_CANCELED.
        activity.finish();
    }
}
