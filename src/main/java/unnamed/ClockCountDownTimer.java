package unnamed;

import android.os.CountDownTimer;

import com.weldazo.hrstudio.dialog.WorkCheckDialogActivity;

/**
 * Countdown of the NFC checkpoint done panel: the OK button shows the seconds left, and at the end the
 * dialog closes as if OK had been pressed.
 */
public final class ClockCountDownTimer extends CountDownTimer {
    public final WorkCheckDialogActivity activity;

    public ClockCountDownTimer(WorkCheckDialogActivity activity) {
        // Runs 10500 ms with a tick every 1000 ms.
        super(10500, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        int secondLeft = (int) (millisUntilFinished / 1000);
        if (secondLeft > 0 && activity.okButton != null) {
            activity.okButton.setText("확인 (" + secondLeft + ")");
        }
    }

    @Override
    public final void onFinish() {
        if (!activity.isFinishing() && activity.okButton != null) {
            activity.okButton.performClick();
        }
    }
}
