/*
 * Opens the eighth attachment of an education record when its row is tapped, passing the file name
 * shown in that row's label to a new AttachFileTask of the dialog activity.
 */
package com.weldazo.hrstudio.dialog;

import android.view.View;
import android.widget.TextView;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import unnamed.EduInfo;

public final class EduInfoAttachFile8ClickListener extends OnSingleClickListener {

    public final EduInfoDialogActivity activity;
    public final EduInfo eduInfo;

    public EduInfoAttachFile8ClickListener(EduInfoDialogActivity activity, EduInfo eduInfo) {
        this.activity = activity;
        this.eduInfo = eduInfo;
    }

    @Override
    public void onSingleClick(View view) {
        // Index 7 must exist and carry a server file name; with seven attachments, size > 7 fails
        // and the tap is ignored.
        if (eduInfo.attachFiles != null && eduInfo.attachFiles.size() > 7 && !TextCheckUtils.isEmpty(eduInfo.attachFiles.get(7).serverFileName)) {
            activity.new AttachFileTask().execute(((TextView) view.findViewById(R.id.tvRecordAttachFileName8)).getText().toString());
        }
    }

}
