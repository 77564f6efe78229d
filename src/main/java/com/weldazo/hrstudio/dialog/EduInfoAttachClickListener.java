package com.weldazo.hrstudio.dialog;

import android.view.View;
import android.widget.TextView;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.ArrayList;

import unnamed.AttachFile;
import unnamed.EduInfo;

/**
 * Opens the seventh attachment of an EduInfo; the click is handled through OnSingleClickListener.
 */
public final class EduInfoAttachClickListener extends OnSingleClickListener {
    
    public final EduInfoDialogActivity activity;

    public final EduInfo info;
    
    public EduInfoAttachClickListener(EduInfoDialogActivity activity, EduInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onSingleClick(View view) {
        ArrayList<AttachFile> attachFiles = info.attachFiles;
        
        // Returns without opening anything when the list is null or has no seventh entry, or when the seventh
        // entry (index 6) has an empty path.
        if (attachFiles == null || attachFiles.size() <= 6 || TextCheckUtils.isEmpty(attachFiles.get(6).serverFileName)) {
            return;
        }
        
        // AttachFileTask receives the file name shown in the label, not the entry's path.
        TextView txtAttachFileName = (TextView)view.findViewById(R.id.tvRecordAttachFileName7);
        activity.new AttachFileTask().execute(txtAttachFileName.getText().toString());
    }

}
