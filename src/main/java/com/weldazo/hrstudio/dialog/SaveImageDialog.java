/*
 * Shows a non-cancelable dialog with a memo field and a confirm button, and starts a countdown
 * timer as soon as it is created. Focusing the memo field or changing its text cancels the
 * countdown and resets the button label to 확인. The confirm button is handled by
 * SaveImageClickListener, which receives this dialog.
 */
package com.weldazo.hrstudio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.weldazo.hrstudio.R;

import unnamed.CarRecordOkListener;
import unnamed.SaveImageClickListener;

final public class SaveImageDialog extends Dialog {
    public Button confirmButton;

    public EditText memoEditText;

    public CarRecordOkListener callback;

    public CountDownTimer countDownTimer;

    public SaveImageDialog(Context context) {
        super(context);
    }

    /**
     * Does nothing when no timer is running. Otherwise it cancels the timer, drops the reference
     * and resets the button label.
     */
    public final void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            if (confirmButton != null) {
                confirmButton.setText("확인");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_save_image);
        // With cancelable off, the back key does not dismiss the dialog.
        setCancelable(false);

        confirmButton = findViewById(R.id.btnOk);
        memoEditText = findViewById(R.id.etMemo);

        // Focus moves to the confirm button before the focus listener is attached, so this initial
        // shift cannot cancel the countdown.
        memoEditText.clearFocus();
        confirmButton.requestFocus();

        memoEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    cancelCountdown();
                }
            }
        });

        memoEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cancelCountdown();
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        confirmButton.setOnClickListener(new SaveImageClickListener(this));

        // start() returns the timer itself, and it is stored so that cancelCountdown can stop it.
        countDownTimer = new SaveImageCountdownTimer(this).start();
    }

    public interface OnDialogOkButtonClickListener {
        void onOkClick(String memo);
    }
}
