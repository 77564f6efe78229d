/*
 * Shows a signature pad with sign, cancel and remove buttons. onCreate drops the title bar before
 * the window is set up, loads the layout, applies an insets listener to the root view and gives
 * each button its own listener. The sign button gets a SignSaveClickListener for this activity,
 * and cancel and remove get listeners built with this activity and the codes 2 and 4.
 */
package com.weldazo.hrstudio.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.core.view.ViewCompat;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.widget.DrawingView;

import unnamed.SingleClickActionListener;
import unnamed.MultiCallbackHelper;
import unnamed.SingleClickDispatcher;

public class SignActivity extends BaseActivity {

    /*=====================================================================*/
    /*                             Constants                               */
    /*=====================================================================*/

    public static final int defaultValue = 0;

    /*=====================================================================*/
    /*                               Fields                                */
    /*=====================================================================*/

    public DrawingView drawingView;
    /**
     * Wired to SignSaveClickListener, which receives this activity.
     */
    public Button signButton;
    public Button cancelButton;
    public Button removeButton;

    /*=====================================================================*/
    /*                           Lifecycle                                 */
    /*=====================================================================*/

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // 타이틀 바 없이 표시
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window feature must be requested before any content is added, so the request comes
        // ahead of setContentView.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign);
        View rootView = findViewById(R.id.signRootView);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new MultiCallbackHelper());

        drawingView = (DrawingView) findViewById(R.id.simpleDrawingView);
        cancelButton = (Button) findViewById(R.id.btnCancel);
        signButton = (Button) findViewById(R.id.btnSign);
        removeButton = (Button) findViewById(R.id.btnRemove);

        signButton.setOnClickListener(new SignSaveClickListener(this));
        // The cancel and remove listeners each receive this activity plus an integer code, here 2
        // and 4.
        cancelButton.setOnClickListener(new SingleClickActionListener(this, 2));

        removeButton.setOnClickListener(new SingleClickDispatcher(this, 4));
    }
}
