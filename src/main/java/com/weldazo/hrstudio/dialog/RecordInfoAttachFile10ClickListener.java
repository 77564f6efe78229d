/*
 * Click handler for the tenth attachment row of a record dialog. It opens that attachment only
 * when the record's list holds a tenth entry with a non-empty serverFileName. It then passes the
 * name shown in the row's tvRecordAttachFileName10 label to a new AttachFileTask of the activity.
 */
package com.weldazo.hrstudio.dialog;

import android.view.View;
import android.widget.TextView;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.ArrayList;

import unnamed.AttachFile;
import unnamed.RecordItem;

public final class RecordInfoAttachFile10ClickListener extends OnSingleClickListener {
    
    public final RecordInfoDialogActivity activity;

    public final RecordItem record;
    
    public RecordInfoAttachFile10ClickListener(RecordInfoDialogActivity activity, RecordItem record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void onSingleClick(View view) {
        ArrayList<AttachFile> attachFiles = record.attachFiles;
        // Returns when the list has no entry at index 9 or that entry has an empty path; attachFiles
        // must not be null.
        if (attachFiles.size() <= 9 || TextCheckUtils.isEmpty(attachFiles.get(9).serverFileName)) {
            return;
        }
        // The clicked view must be or contain this label; the task gets the label's text, not
        // serverFileName.
        TextView txtAttachFileName = (TextView)view.findViewById(R.id.tvRecordAttachFileName10);
        activity.new AttachFileTask().execute(txtAttachFileName.getText().toString());
    }

}
