/*
 * Shows a title-less generic dialog whose content is chosen by the DIALOG_TYPE intent extra. Only
 * the BACKGROUND_LOCATION_PERMISSION type is filled in. For it, the dialog sets a title, builds
 * the body from a string resource with bold and red highlighted ranges, and attaches permission
 * listeners to the OK and cancel buttons. For any other type, the layout's views are shown as they
 * are.
 */
package com.weldazo.hrstudio.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.BaseActivity;

import unnamed.PermissionCancelListener;
import unnamed.PermissionOkListener;

public class CommonDialog extends BaseActivity  {

    /**
     * Replaced in onCreate by the DIALOG_TYPE extra, so this initial value is never what gets
     * compared.
     */
    public String dialogType = "TYPE";

    public TextView titleView;
    public TextView contentsView;
    public Button okButton;
    public Button cancelButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);

        if (getIntent() == null) {
            finish();
        }

        dialogType = getIntent().getStringExtra("DIALOG_TYPE");


        titleView = (TextView) findViewById(R.id.commonTitle);
        contentsView = (TextView) findViewById(R.id.contents);
        okButton = (Button) findViewById(R.id.btnOk);
        cancelButton = (Button) findViewById(R.id.btnCancel);

        if (dialogType.equals("BACKGROUND_LOCATION_PERMISSION")) {

            String dialogContetns = getString(R.string.permission_background_dialog_contents);

            titleView.setText(R.string.permission_background_dialog_title);
            SpannableString spannableString = new SpannableString(dialogContetns);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannableString);

            Typeface bold = ResourcesCompat.getFont(this, R.font.notosans_bold);
            // The span offsets are fixed character positions in
            // permission_background_dialog_contents, with the end excluded, so the bold span
            // covers characters 48 through 86. Editing or translating that string means updating
            // these offsets. An end past the text length throws IndexOutOfBoundsException, for
            // example when the string is shorter than 203 characters.
            spannableStringBuilder.setSpan(new TypefaceSpan(bold), 48, 87, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getColor(R.color.text_point_red)), 89, 110, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getColor(R.color.text_point_red)), 171, 203, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentsView.setText(spannableStringBuilder);

            okButton.setOnClickListener(new PermissionOkListener());
            cancelButton.setOnClickListener(new PermissionCancelListener());

        }
    }


}
