package unnamed;

import android.content.DialogInterface;
import android.widget.ImageView;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.ReportRegistActivity;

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
        activity.photoPaths[slot] = "";
        if (slot < activity.photoList.size()) {
            activity.photoList.remove(slot);
        }
        dialog.dismiss();
    }
}
