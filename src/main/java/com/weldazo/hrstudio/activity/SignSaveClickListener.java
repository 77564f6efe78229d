/*
 * Saves the signature drawn on the signing screen as a PNG file and returns its path to the
 * caller. If the drawing view was never touched, it only shows a prompt to sign. Otherwise the
 * view is measured and laid out at full display size, drawn into a transparent bitmap, and written
 * into an app-named folder under the public Downloads directory. The activity then finishes with
 * RESULT_OK and the file path.
 */
package com.weldazo.hrstudio.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class SignSaveClickListener extends OnSingleClickListener {
    public final SignActivity activity;

    public SignSaveClickListener(SignActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSingleClick(View v) {
        // touchStarted stays false until the user has drawn, so an empty pad gets a prompt and no
        // file.
        if (!activity.drawingView.touchStarted) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setMessage("서명을 입력해주세요.");
            DialogInterface.OnClickListener listener = new SignErrorDialogListener();
            builder.setPositiveButton("확인", listener);
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();

            // Measuring and laying out at the display's pixel size fixes the bitmap size; a
            // 1080x2400 display gives a 1080x2400 bitmap.
            activity.drawingView.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec( dm.heightPixels,
                            View.MeasureSpec.EXACTLY));

            activity.drawingView.layout(0, 0, activity.drawingView.getMeasuredWidth(),
                    activity.drawingView.getMeasuredHeight());

            Bitmap b = Bitmap.createBitmap(activity.drawingView.getMeasuredWidth(), activity.drawingView.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
            b.setHasAlpha(true);

            final Canvas c = new Canvas(b);
            // ARGB_8888 with a transparent fill keeps the area around the strokes see-through in
            // the saved PNG.
            c.drawColor(Color.TRANSPARENT);
            activity.drawingView.draw(c);

            String empNo = PreferenceUtils.getEmployeeNo();
            // The timestamp keeps names unique per save, e.g. employee E1 at 123 ms gives
            // E1_tempSign_123.png.
            String tFile = empNo + "_tempSign" + "_" + System.currentTimeMillis() + ".png";

            File fileCacheItem = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), activity.getString(R.string.app_name));

            // The folder is created on first use, together with any missing parent folders.
            if (!fileCacheItem.exists()) {
                fileCacheItem.mkdirs();
            }
            fileCacheItem = new File(fileCacheItem, tFile);

            OutputStream out = null;
            try {
                out = new FileOutputStream(fileCacheItem);
                // PNG is lossless, so the quality value 90 does not change the output.
                b.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
            } catch (FileNotFoundException e) {
                // Write errors are only printed; the code below still returns the path whether or
                // not the file was fully written.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (out != null)
                        out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            Intent intent = new Intent();
            // The caller reads the saved file's location from the PATH extra.
            intent.putExtra("PATH", fileCacheItem.getPath());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
