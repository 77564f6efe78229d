/*
 * Counts down 3.5 s in 1 s ticks, showing the seconds left on the dialog's confirm button. At the
 * end, a dialog that is still visible sends its memo text to any callback and closes.
 */
package com.weldazo.hrstudio.dialog;

import android.os.CountDownTimer;

public final class SaveImageCountdownTimer extends CountDownTimer {
    
    public final SaveImageDialog dialog;
    
    public SaveImageCountdownTimer(SaveImageDialog dialog) {
        super(3500, 1000);
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        if (dialog.isShowing()) {
            if (dialog.callback != null) {
                dialog.callback.onOkClick(dialog.memoEditText.getText().toString());
            }
            dialog.dismiss();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Division truncates, so 2500 ms shows 2, and a tick under 1000 ms gives 0 and leaves the
        // label as it was.
        int secondLeft = (int)(millisUntilFinished / 1000);
        if (secondLeft > 0) {
            dialog.confirmButton.setText("확인 (" + secondLeft + ")");
        }
    }

}
