package unnamed;

import android.view.View;

import com.weldazo.hrstudio.activity.BaseActivity;
import com.weldazo.hrstudio.dialog.WorkAroundCheckDialogActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * Type 2 is OK on the round-check dialog: it stops the countdown and closes with RESULT_OK, so
 * the diary list reloads with the new check. Any other type closes the dialog (cancel).
 */
public final class DialogClickListener2 extends OnSingleClickListener {
    public final BaseActivity activity;
    public final int type;

    public DialogClickListener2(BaseActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onSingleClick(View view) {
        switch (this.type) {
            case 2:
                WorkAroundCheckDialogActivity aroundActivity = (WorkAroundCheckDialogActivity) this.activity;
                if (aroundActivity.timer != null) {
                    aroundActivity.timer.cancel();
                }
                aroundActivity.setResult(WorkAroundCheckDialogActivity.RESULT_OK);
                aroundActivity.finish();
                return;
            default:
                this.activity.finish();
        }
    }
}
