package unnamed;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

import java.util.function.Supplier;

/**
 * Countdown of a check-done panel: the OK button shows the seconds left, and at the end the
 * dialog closes as if OK had been pressed.
 */
public class OkCountDownTimer extends CountDownTimer {
    private final Activity screen;
    private final Supplier<Button> okButton;

    public OkCountDownTimer(Activity screen, Supplier<Button> okButton) {
        // Runs 10500 ms with a tick every 1000 ms.
        super(10500, 1000);
        this.screen = screen;
        this.okButton = okButton;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        int secondLeft = (int) (millisUntilFinished / 1000);
        Button button = okButton.get();
        if (secondLeft > 0 && button != null) {
            button.setText("확인 (" + secondLeft + ")");
        }
    }

    @Override
    public final void onFinish() {
        Button button = okButton.get();
        if (!screen.isFinishing() && button != null) {
            button.performClick();
        }
    }
}
