/*
 * Single-click handler whose type picks one of two actions on the object passed in. Type 0 opens a
 * DatePickerDialog limited to today onward, and any other type marks a
 * RequestModifyWorkDialogActivity's work settings as changed and refreshes that screen.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.weldazo.hrstudio.dialog.RequestModifyWorkDialogActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

public final class DialogClickListener extends OnSingleClickListener {
    public final int type;
    public final Object mBasicDialog;

    public DialogClickListener(Object obj, int i) {
        this.type = i;
        this.mBasicDialog = obj;
    }

    @Override // com.weldazo.hrstudio.utils.OnSingleClickListener
    public final void onSingleClick(View view) {
        int i = this.type;
        Object obj = this.mBasicDialog;
        switch (i) {
            case 0:
                final DatePickerDialog datePickerDialog = (DatePickerDialog) obj;
                // Setting the minimum date to the current time before show() keeps past days from
                // being picked.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog.show();
                return;
            default:
                final RequestModifyWorkDialogActivity requestModifyWorkDialogActivity = (RequestModifyWorkDialogActivity) obj;
                WorkManagerSettings workManagerSettings = requestModifyWorkDialogActivity.workSettings;
                // With no settings loaded the click does nothing, so changed is never set on a
                // null object.
                if (workManagerSettings != null) {
                    workManagerSettings.changed = true;
                    RequestModifyWorkDialogActivity.refreshState(requestModifyWorkDialogActivity, false);
                    return;
                }
                return;
        }
    }
}
