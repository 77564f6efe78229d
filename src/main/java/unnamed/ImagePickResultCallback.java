/*
 * Takes the Uri picked for RequestModifyInfoDialogActivity and turns it into a saved local copy, a
 * file path in fileKey and an ImageAttachment. HEIC content is decoded with ImageDecoder and saved
 * as PNG. Other content is decoded twice: once for bounds to choose a power-of-two sample size,
 * then again downsampled, and saved as JPEG. The saved path is shown in the name view. fileKey may
 * then be replaced by a path resolved from the Uri, and the bitmap for the attachment is decoded
 * from it. IO failures print and return before the UI is updated.
 */
package unnamed;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.FileProvider;

import com.weldazo.hrstudio.dialog.RequestModifyInfoDialogActivity;
import com.weldazo.hrstudio.utils.ImageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImagePickResultCallback implements ActivityResultCallback {
   public final RequestModifyInfoDialogActivity activity;

   public ImagePickResultCallback(RequestModifyInfoDialogActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onActivityResult(Object result) {
      // A null result leaves the activity untouched.
      Uri uri = (Uri)result;
      int defaultCode = RequestModifyInfoDialogActivity.DEFAULT_CODE;
      if (uri != null) {
         RequestModifyInfoDialogActivity activity = this.activity;
         // The MIME type from the content resolver picks the branch, and only exactly "image/heic"
         // takes the conversion path.
         boolean isHeic = "image/heic".equals(activity.getContentResolver().getType(uri));
         String convertedPath = null;
         Bitmap sampledBitmap = null;
         if (isHeic) {
            // HEIC images are converted to PNG files first
            try {
               // MutableImageDecoderListener is passed as the decoder's header listener.
               Bitmap decodedBitmap = ImageDecoder.decodeBitmap(
                     ImageDecoder.createSource(activity.getContentResolver(), uri), new MutableImageDecoderListener());
               activity.getContentResolver().getType(uri);
               // Copies go into SavedImages under the app's external Pictures directory; mkdirs
               // also creates any missing parents.
               File directory = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SavedImages");
               if (!directory.exists()) {
                  directory.mkdirs();
               }

               // The millisecond timestamp keeps names apart between picks, giving names like
               // converted_image_<millis>.png.
               File convertedFile = new File(directory, "converted_image_" + System.currentTimeMillis() + ".png");
               FileOutputStream output = new FileOutputStream(convertedFile);
               // PNG is lossless, so the quality value of 100 has no effect here.
               decodedBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
               output.close();
               FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", convertedFile);
               convertedPath = activity.fileKey = convertedFile.getAbsolutePath();
            } catch (IOException e) {
               e.printStackTrace();
               return;
            }

            // Reassigns the converted path; a failed conversion has already returned above.
            activity.fileKey = convertedPath;
         } else {
            // If the decoder returns no bitmap, fileKey ends up as this empty string.
            String copiedPath = "";
            try {
               BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
               boundsOptions.inJustDecodeBounds = true;
               InputStream boundsStream = activity.getContentResolver().openInputStream(uri);
               if (boundsStream != null) {
                  // Works like try-with-resources: on failure the stream is closed and the error
                  // rethrown, with any close error attached as suppressed; on success it is closed
                  // just below.
                  try {
                     BitmapFactory.decodeStream(boundsStream, null, boundsOptions);
                  } catch (Throwable e) {
                     try {
                        boundsStream.close();
                     } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                     }

                     throw e;
                  }
               }

               if (boundsStream != null) {
                  boundsStream.close();
               }

               // When no bounds were read, the loop condition fails at once and sampleSize stays
               // 1.
               int width = boundsOptions.outWidth;
               int height = boundsOptions.outHeight;
               int sampleSize = 1;

               // halve the size while both sides stay at least 1280 pixels
               while (width / 2 >= 1280 && height / 2 >= 1280) {
                  width /= 2;
                  height /= 2;
                  // For example, 5000x4000 passes once (2500x2000, sample 2) and then stops
                  // because 1250 < 1280, so the image decodes at about 2500x2000.
                  sampleSize *= 2;
               }

               BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
               // A sample size of 2 keeps every second pixel in each dimension, which cuts memory
               // to about a quarter.
               sampleOptions.inSampleSize = sampleSize;
               InputStream sampleStream = activity.getContentResolver().openInputStream(uri);
               if (sampleStream != null) {
                  try {
                     sampledBitmap = BitmapFactory.decodeStream(sampleStream, null, sampleOptions);
                  } catch (Throwable e) {
                     try {
                        sampleStream.close();
                     } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                     }

                     throw e;
                  }
               }

               if (sampleStream != null) {
                  sampleStream.close();
               }

               if (sampledBitmap == null) {
                  copiedPath = "";
               } else {
                  File directory = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SavedImages");
                  if (!directory.exists()) {
                     directory.mkdirs();
                  }

                  // JPEG at quality 100; try-with-resources closes the output even if compress
                  // throws.
                  File copiedFile = new File(directory, "copied_image_" + System.currentTimeMillis() + ".jpg");
                  try (FileOutputStream output = new FileOutputStream(copiedFile)) {
                     sampledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                  }

                  copiedPath = copiedFile.getPath();
                  activity.fileKey = copiedPath;
               }
            } catch (IOException e) {
               e.printStackTrace();
               return;
            }

            activity.fileKey = copiedPath;
         }

         // Both branches meet here, with fileKey holding the saved copy's path, or "" when the
         // non-HEIC decode produced no bitmap.
         activity.fileNameView.setVisibility(View.VISIBLE);
         activity.deleteFileView.setVisibility(View.VISIBLE);
         activity.fileNameView.setText(activity.fileKey);
         String fileKey = activity.fileKey;
         // The extension is the text after the last dot; with no dot, lastIndexOf gives -1 and the
         // whole string is taken, so "" stays "".
         String extension = fileKey.substring(fileKey.lastIndexOf(".") + 1, activity.fileKey.length());
         // file is taken from the saved copy's path before fileKey may be replaced below, so the
         // attachment name at the end is the copy's name.
         File file = new File(activity.fileKey);
         Bitmap bitmap;
         // A fileKey ending in .pdf is rendered through ImageUtil.pdfToBitmap instead of being
         // resolved from the Uri.
         if (extension.equals("pdf")) {
            bitmap = ImageUtil.pdfToBitmap(file);
         } else {
            // Any Uri whose string contains "document" is handled as a documents-provider Uri and
            // looked up in MediaStore.
            if (uri.toString().contains("document")) {
               // The part after the first colon, or the whole id when it has none, is used as the
               // MediaStore _id.
               String[] idParts = DocumentsContract.getDocumentId(uri).split(":");
               // For example, an id of "image:42" queries _id 42, and "42" is used as is.
               String documentId = idParts.length > 1 ? idParts[1] : idParts[0];
               String[] projection = new String[]{"_data"};
               Cursor cursor = activity.getContentResolver()
                     .query(MediaStore.Files.getContentUri("external"), projection, "_id = ?", new String[]{documentId}, null);

               try {
                  int columnIndex = cursor.getColumnIndex(projection[0]);
                  // If no row matches, fileKey keeps the saved copy's path.
                  if (cursor.moveToFirst()) {
                     activity.fileKey = cursor.getString(columnIndex);
                  }
               } finally {
                  cursor.close();
               }
            } else if (uri.getPath().startsWith("/storage")) {
               activity.fileKey = uri.getPath();
            } else {
               String[] projection = new String[]{"_data"};
               Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
               if (cursor != null) {
                  try {
                     int columnIndex = cursor.getColumnIndex(projection[0]);
                     // A column index of -1 (no _data column) or an empty cursor leaves fileKey
                     // unchanged.
                     if (columnIndex >= 0 && cursor.moveToFirst()) {
                        String path = cursor.getString(columnIndex);
                        activity.fileKey = path;
                     }
                  } finally {
                     cursor.close();
                  }
               }
            }

            try {
               // Decodes from whichever path fileKey ends with; any exception is logged, and no
               // attachment is stored.
               bitmap = RequestModifyInfoDialogActivity.decodeSampledBitmap(new File(activity.fileKey));
            } catch (Exception e) {
               ErrorLogger.log(e);
               return;
            }
         }

         // Replaces any earlier attachment on the activity.
         activity.imageAttachment = new ImageAttachment(bitmap, file.getName(), "");
      }
   }
}
