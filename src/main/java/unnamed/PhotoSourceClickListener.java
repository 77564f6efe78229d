/*
 * Acts on the choice made in the report screen's photo source dialog. It first records which photo
 * slot the photo is for, then starts either a camera capture into a new app-owned file or the
 * system photo picker, leaving on the activity the state it keeps for when the result arrives.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.weldazo.hrstudio.activity.ReportRegistActivity;

import java.io.File;

/**
 * Photo source chosen for one photo slot of the report screen: item 0 takes a picture with the
 * camera into a new file, item 1 opens the photo picker.
 */
public final class PhotoSourceClickListener implements DialogInterface.OnClickListener {
    public final ReportRegistActivity activity;
    public final int viewId;

    public PhotoSourceClickListener(ReportRegistActivity activity, int viewId) {
        this.activity = activity;
        this.viewId = viewId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Set before either branch, so a photo from the camera or from the picker goes into the
        // slot that was tapped.
        activity.photoIndex = ReportRegistActivity.indexForViewId(viewId);
        if (which == 0) {
            // mkdirs creates the SavedImages folder and any missing parents on first use.
            File folder = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SavedImages");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // The millisecond timestamp gives each capture its own file, for example
            // report_1000.jpg.
            File photoFile = new File(folder, "report_" + System.currentTimeMillis() + ".jpg");
            activity.currentPhotoPath = photoFile.getAbsolutePath();
            // The camera app gets a content URI from this app's FileProvider, whose authority is
            // the package name plus ".provider", because a plain file path can't be handed to
            // another app.
            activity.photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photoFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Request code 1 marks this as a camera result when it comes back to the activity.
            activity.startActivityForResult(intent, 1);
        } else {
            // Every item other than 0 opens the picker, limited to images.
            activity.photoPicker.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        }
        dialog.dismiss();
    }
}
