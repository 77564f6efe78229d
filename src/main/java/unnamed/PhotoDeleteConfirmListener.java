package unnamed;

import android.content.DialogInterface;
import android.widget.ImageView;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.ReportRegistActivity;

import java.io.File;

/**
 * "삭제" of the delete prompt: empties the photo slot and drops its photo from the upload list.
 */
public final class PhotoDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final ReportRegistActivity activity;
    public final int slot;

    public PhotoDeleteConfirmListener(ReportRegistActivity activity, int slot) {
        this.activity = activity;
        this.slot = slot;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ImageView photoView = slot == 0 ? activity.photo1View : slot == 1 ? activity.photo2View : activity.photo3View;
        photoView.setImageResource(R.mipmap.button_gray);
        // photoList holds each photo under its path's file name, so that name finds the entry.
        String fileName = new File(activity.photoPaths[slot]).getName();
        activity.photoPaths[slot] = "";
        activity.photoList.removeIf(photo -> photo.fileName.equals(fileName));
        dialog.dismiss();
    }
}
