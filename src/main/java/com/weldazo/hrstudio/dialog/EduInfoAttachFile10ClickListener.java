/*
 * Opens the tenth attachment of an education record when its row is tapped, passing the file name
 * shown in that row's label to a new AttachFileTask of the dialog activity.
 */
package com.weldazo.hrstudio.dialog;

import android.view.View;
import android.widget.TextView;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import unnamed.EduInfo;

public final class EduInfoAttachFile10ClickListener extends OnSingleClickListener {

    public final EduInfoDialogActivity activity;
    public final EduInfo eduInfo;

    public EduInfoAttachFile10ClickListener(EduInfoDialogActivity activity, EduInfo eduInfo) {
        this.activity = activity;
        this.eduInfo = eduInfo;
    }

    @Override
    public void onSingleClick(View view) {
        // Index 9 must exist and carry a server file name; with only nine attachments, size > 9
        // fails and the tap is ignored.
        if (eduInfo.attachFiles != null && eduInfo.attachFiles.size() > 9 && !TextCheckUtils.isEmpty(eduInfo.attachFiles.get(9).serverFileName)) {
            activity.new AttachFileTask().execute(((TextView) view.findViewById(R.id.tvRecordAttachFileName10)).getText().toString());
        }
    }

}
