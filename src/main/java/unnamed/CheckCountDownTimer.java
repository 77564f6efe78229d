/*
 * Binds OkCountDownTimer to WorkAroundCheckDialogActivity, passing a lambda so okButton is read
 * only when the timer asks for it.
 */
package unnamed;

import com.weldazo.hrstudio.dialog.WorkAroundCheckDialogActivity;

/** Countdown of the round-check done panel (OkCountDownTimer). */
public final class CheckCountDownTimer extends OkCountDownTimer {
    public final WorkAroundCheckDialogActivity activity;

    public CheckCountDownTimer(WorkAroundCheckDialogActivity activity) {
        super(activity, () -> activity.okButton);
        this.activity = activity;
    }
}
