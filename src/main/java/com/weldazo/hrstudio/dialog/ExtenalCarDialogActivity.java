/*
 * Dialog that shows a car type, a car number and, optionally, brand and color, with a memo field
 * and an OK button. Callers fill the public fields before the dialog is shown; onCreate copies
 * them into the views and attaches listeners. startCountDown runs a 5.5-second timer that shows
 * the remaining seconds on the OK button and then calls okListener. resetOkButton cancels that
 * timer and restores the button text.
 */
package com.weldazo.hrstudio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.CheckRegistCarActivity;

import unnamed.CarMemoFocusListener;
import unnamed.MemoTextWatcher;
import unnamed.CarInfo;

/**
 * The caller must set carType and registActivity before the dialog is shown, because onCreate
 * dereferences both. carNumber, carInfo and okListener are read as set at that time.
 */
public final class ExtenalCarDialogActivity extends Dialog {	
	public CheckRegistCarActivity registActivity = null;
	public TextView contentsText = null;
	public TextView carNumText = null;
	public TextView carInfoText = null;
	public EditText memoEdit = null;
	public String carType = null;
	public String carNumber = null;
	public CarInfo carInfo = null;
	public Button okButton = null;
	/**
	 * Called when a countdown finishes; if it is null, the countdown ends without further action.
	 */
	public OnDialogOkButtonClickListener okListener;
    /**
     * Non-null only while a countdown runs; startCountDown, resetOkButton and onFinish clear it.
     */
    public CountDownTimer countDownTimer;

	public ExtenalCarDialogActivity(Context context) {
		super(context);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_extenal_car);
		
		contentsText = (TextView) findViewById(R.id.contents1);
		carNumText = (TextView) findViewById(R.id.carnum);
		memoEdit = (EditText) findViewById(R.id.etMemo);
		memoEdit.setOnFocusChangeListener(new CarMemoFocusListener(this));
		memoEdit.addTextChangedListener(new MemoTextWatcher(this));
		
		okButton = (Button) findViewById(R.id.btnOk);
		
		carInfoText = (TextView) findViewById(R.id.carInfo);
		
		contentsText.setText(carType);
		carNumText.setText(carNumber);
		
		// carInfo is optional. Without it the car info text keeps its layout value.
		if (this.carInfo != null) {
			// For example, brand "X" and color "white" give two lines: X, then [white].
			carInfoText.setText(this.carInfo.brand + "\n[" + carInfo.color + "]");
		}
		
		if (carType.contains("외부")) {
			contentsText.setTextColor(registActivity.getResources().getColor(R.color.black, null));
			carNumText.setTextColor(registActivity.getResources().getColor(R.color.text_point_red, null));
		} else {
			contentsText.setTextColor(registActivity.getResources().getColor(R.color.black, null));
			carNumText.setTextColor(registActivity.getResources().getColor(R.color.text_point_red, null));
		}
		
		// Focus moves from the memo to the contents text, so the memo is not focused when the
		// dialog opens.
		memoEdit.clearFocus();
		if (contentsText != null) {
			contentsText.requestFocus();
		}
		
		okButton.setOnClickListener(new ExternalCarOkClickListener(this));
	}

	/**
	 * Leaves the timer alone when none is running; the button text is reset only once onCreate has
	 * found the button.
	 */
	public static void resetOkButton(ExtenalCarDialogActivity dialog) {
		if (dialog.countDownTimer != null) {
			dialog.countDownTimer.cancel();
			dialog.countDownTimer = null;
		}
		if (null != dialog.okButton) {
			dialog.okButton.setText("확인");
		}
	}

	public final void startCountDown() {
		if (this.countDownTimer != null) {
			this.countDownTimer.cancel();
			this.countDownTimer = null;
		}
		// 5500 ms with 1000 ms ticks: the first tick comes with about 5500 ms left and shows "05",
		// then 04, 03, 02 and 01. A tick with under a second left gives 0 and leaves the text as
		// it was.
		this.countDownTimer = new CountDownTimer(5500, 1000) {
			@Override
			public void onTick(long l) {
				int iValue = (int) (l / 1000);
				if (iValue > 0) {
					okButton.setText("확인 ( " + (String.format("%02d", iValue)) + " )");
				}
			}

			@Override
			public void onFinish() {
				// The field is cleared before the listener runs, so a listener that calls
				// resetOkButton or startCountDown finds no running timer.
				if (ExtenalCarDialogActivity.this.countDownTimer != null) {
					ExtenalCarDialogActivity.this.countDownTimer = null;
				}
				if (null != okListener) {
					okListener.onDialogOkButtonClick();
				}
			}
		}.start();
	}
	
	public interface OnDialogWrongButtonClickListener {
		void onDialogWrongButtonClick(View view);
	}
	
	public interface OnDialogPictureButtonClickListener {
		void onDialogPictureButtonClick(View view);
	}
	
	public interface OnDialogOkButtonClickListener {
		void onDialogOkButtonClick();
	}
}
