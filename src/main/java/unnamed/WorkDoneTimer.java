package unnamed;

import com.weldazo.hrstudio.dialog.GPSWorkCheckDoneDialogActivity;

/** Countdown of the GPS checkpoint done panel (OkCountDownTimer). */
public final class WorkDoneTimer extends OkCountDownTimer {
    public final GPSWorkCheckDoneDialogActivity activity;

    public WorkDoneTimer(GPSWorkCheckDoneDialogActivity activity) {
        super(activity, () -> activity.okButton);
        this.activity = activity;
    }
}
