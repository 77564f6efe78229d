/*
 * Single-click handler whose type picks one of two screens. For the pay slip, savePdf writes the
 * scroll view and returns a file name. findDownload turns that name into a content URI, and an
 * ACTION_SEND chooser offers it with read access granted. An empty name or a missing URI ends the
 * click without any message.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.weldazo.hrstudio.activity.PaySlipPDFActivity;
import com.weldazo.hrstudio.activity.ReportRegistActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.io.File;

/**
 * 0: share button of the pay slip, which saves the slip as a PDF in Downloads and offers it to
 * other apps. 2: close button of the report screen, which closes it with RESULT_CANCELED.
 */
public final class ShareClickListener extends OnSingleClickListener {
    public final Object target;
    public final int type;

    public ShareClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onSingleClick(View view) {
        // Any type other than 0 or 2 matches no case and does nothing.
        switch (type) {
            case 0:
                // target must be the activity that fits type; a mismatch throws ClassCastException
                // here.
                PaySlipPDFActivity activity = (PaySlipPDFActivity) target;
                String fileName = PaySlipPDFActivity.savePdf(activity, activity.scrollView);
                if (TextCheckUtils.isEmpty(fileName)) {
                    return;
                }
                Uri uri = findDownload(activity, fileName);
                if (uri == null) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("application/pdf");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The grant lets the receiving app open the content URI without a storage
                // permission of its own.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(intent, fileName));
                break;
            case 2:
                ReportRegistActivity reportActivity = (ReportRegistActivity) target;
                // An empty Intent is passed as data, so the caller gets a non-null intent together
                // with RESULT_CANCELED.
                reportActivity.setResult(Activity.RESULT_CANCELED, new Intent());
                reportActivity.finish();
                break;
        }
    }

    /**
     * The newest file of that name in Downloads: a MediaStore entry from Android 10 on, a file
     * shared through the app's FileProvider before.
     */
    public static Uri findDownload(Activity activity, String fileName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String[] projection = {MediaStore.Downloads._ID};
            // try-with-resources closes the cursor on every path out of the block, the early
            // return included.
            try (Cursor cursor = activity.getContentResolver().query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, projection,
                    MediaStore.Downloads.DISPLAY_NAME + " = ?", new String[]{fileName}, MediaStore.Downloads._ID + " DESC")) {
                if (cursor != null && cursor.moveToFirst()) {
                    return ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                }
            }
            // Also reached when the query returns a null cursor or finds no row.
            return null;
        }
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        // The URI is built from the path alone, and the file's existence is not checked. If no
        // provider is declared with the package name plus ".provider" as its authority, or none
        // covers this path, getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
    }
}
