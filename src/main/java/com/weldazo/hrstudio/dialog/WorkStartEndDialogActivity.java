/*
 * Shows a small confirmation dialog for starting or ending work, with a set window background and
 * dark status-bar icons. onCreate picks the title and OK label from startEndType, or from
 * confirmMessage when the type does not match. It then attaches click listeners built around this
 * dialog. The two nested interfaces are the callback types of the okListener and cancelListener
 * fields.
 */
package com.weldazo.hrstudio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.view.WindowInsetsControllerCompat;

import com.weldazo.hrstudio.R;

import unnamed.StatusBarUtil;

public final class WorkStartEndDialogActivity extends Dialog {
    public Button cancelButton;
    public TextView contentsText;
    public Button okButton;
    public OnDialogCancelButtonClickListener cancelListener;
    public OnDialogOkButtonClickListener okListener;
    public String startEndType;
    public String confirmMessage;

    /**
     * onCreate calls equals on startEndType, and may call it on confirmMessage, so this
     * constructor is the one that sets what onCreate needs.
     */
    public WorkStartEndDialogActivity(Context context, String startEndType, String confirmMessage) {
        super(context);
        this.startEndType = startEndType;
        this.confirmMessage = confirmMessage;
    }

    public WorkStartEndDialogActivity(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (this.getWindow() != null) {
            this.getWindow().setBackgroundDrawableResource(17170445);
            Window window = this.getWindow();
            View decorView = this.getWindow().getDecorView();
            // The compat controller chooses its implementation by API level: 35 and up, 30 to 34,
            // or older.
            new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(true);
            StatusBarUtil.applyWindowStyle(this.getWindow(), true);
        }

        this.setContentView(R.layout.dialog_work_startend);

        contentsText = this.findViewById(R.id.contents1);
        okButton = this.findViewById(R.id.btnOk);
        cancelButton = this.findViewById(R.id.btnCancel);

        // The type is checked first, so "WORK_START" wins even if the message asks the other
        // question; when neither branch matches, the layout's own texts remain.
        if (startEndType.equals("WORK_START") || confirmMessage.equals("출근하시겠습니까?")) {
            contentsText.setText("출근");
            okButton.setText("출근하기");
            cancelButton.setText("취소");
        }
        else if (startEndType.equals("WORK_END") || confirmMessage.equals("퇴근하시겠습니까?")) {
            contentsText.setText("퇴근");
            okButton.setText("퇴근하기");
            cancelButton.setText("취소");
        }

        // Both click listeners are given this dialog.
        this.okButton.setOnClickListener(new WorkStartEndOkClickListener(this));

        this.cancelButton.setOnClickListener(new WorkStartEndCancelClickListener(this));
    }

    public interface OnDialogCancelButtonClickListener {
        void onDialogCancelButtonClick(View view);
    }

    public interface OnDialogOkButtonClickListener {
        void onDialogOkButtonClick(View view);
    }
}
