package unnamed;

import com.weldazo.hrstudio.dialog.WorkCheckDialogActivity;

/** Countdown of the NFC checkpoint done panel (OkCountDownTimer). */
public final class ClockCountDownTimer extends OkCountDownTimer {
    public final WorkCheckDialogActivity activity;

    public ClockCountDownTimer(WorkCheckDialogActivity activity) {
        super(activity, () -> activity.okButton);
        this.activity = activity;
    }
}
