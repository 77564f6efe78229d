/*
 * Handles the result of picking an image for a SettingFragment by decoding the chosen content URI
 * into a bitmap, saving a copy under the app's external pictures folder in SavedImages, and
 * recording the URI and file path on the fragment. HEIC images are decoded with ImageDecoder,
 * re-encoded as PNG and given a FileProvider URI. Other formats are downsampled with BitmapFactory
 * and saved as JPEG while the picked URI is kept. The bitmap is then rotated by its EXIF angle
 * and, if one was produced, stored as the fragment's attachment and shown before the UI is
 * refreshed.
 */
package unnamed;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.FileProvider;

import com.weldazo.hrstudio.fragment.SettingFragment;
import com.weldazo.hrstudio.utils.ImageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImagePickCallback implements ActivityResultCallback {
    public final SettingFragment fragment;

    public ImagePickCallback(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        Uri uri = (Uri) obj;
        // A null URI means nothing was picked, so the callback does nothing.
        if (uri != null) {
            Bitmap originalBitmap = null;
            ContentResolver contentResolver = this.fragment.context.getContentResolver();
            // Only content whose reported MIME type is exactly image/heic takes the ImageDecoder
            // path; any other or unknown type goes to BitmapFactory.
            if ("image/heic".equals(contentResolver.getType(uri))) {
                try {
                    ImageDecoder.Source source = ImageDecoder.createSource(this.fragment.context.getContentResolver(), uri);
                    Bitmap decodedBitmap = ImageDecoder.decodeBitmap(source, new DecodeListener());
                    File picturesDir = new File(this.fragment.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SavedImages");
                    if (!picturesDir.exists()) {
                        picturesDir.mkdirs();
                    }
                    // The millisecond timestamp in the name keeps successive conversions from
                    // overwriting each other.
                    File imageFile = new File(picturesDir, "converted_image_" + System.currentTimeMillis() + ".png");
                    FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                    decodedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.close();
                    // The fragment gets a FileProvider URI for the new PNG, with the package name
                    // plus .provider as authority, so the later MIME and EXIF lookups read the
                    // converted file.
                    this.fragment.imageUri = FileProvider.getUriForFile(this.fragment.context, this.fragment.context.getPackageName() + ".provider", imageFile);
                    this.fragment.imagePath = imageFile.getAbsolutePath();
                    originalBitmap = decodedBitmap;
                } catch (IOException e) {
                    e.printStackTrace();
                    // On failure a short toast shows the exception message and originalBitmap
                    // stays null, so no image is shown later.
                    Toast.makeText(this.fragment.context, "이미지 처리 실패: " + e.getMessage(), 0).show();
                }
            } else {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass reads only the image bounds, filling outWidth and outHeight
                    // without allocating pixels.
                    options.inJustDecodeBounds = true;
                    InputStream inputStream = this.fragment.context.getContentResolver().openInputStream(uri);
                    if (inputStream != null) {
                        try {
                            BitmapFactory.decodeStream(inputStream, null, options);
                        } catch (Throwable th) {
                            try {
                                inputStream.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                        inputStream.close();
                    }
                    int origWidth = options.outWidth;
                    int origHeight = options.outHeight;
                    int inSampleSize = 1;
                    // For a 5000 by 4000 image, one halving gives 2500 by 2000, both at least
                    // 1280, so inSampleSize becomes 2; a second halving gives 1250, below 1280, so
                    // the loop stops at 2. Unknown bounds leave the sample size at 1.
                    int maxDim = 1280;
                    // Double the sample size while both halved sides stay at least maxDim.
                    while (true) {
                        if ((origWidth / 2 < maxDim) || (origHeight / 2 < maxDim)) {
                            break;
                        }
                        origWidth /= 2;
                        origHeight /= 2;
                        inSampleSize *= 2;
                    }
                    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                    decodeOptions.inSampleSize = inSampleSize;
                    Bitmap decodedBitmap = null;
                    // The first stream was closed after the bounds pass, so a second one is opened
                    // for the real decode.
                    InputStream inputStream2 = this.fragment.context.getContentResolver().openInputStream(uri);
                    if (inputStream2 != null) {
                        try {
                            decodedBitmap = BitmapFactory.decodeStream(inputStream2, null, decodeOptions);
                        } catch (Throwable th3) {
                            try {
                                inputStream2.close();
                            } catch (Throwable th4) {
                                th3.addSuppressed(th4);
                            }
                            throw th3;
                        }
                        inputStream2.close();
                    }
                    // A failed decode or a stream that could not be opened leaves decodedBitmap
                    // null, which skips the save and leaves the fragment's URI and path as they
                    // were.
                    if (decodedBitmap != null) {
                        File picturesDir2 = new File(this.fragment.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SavedImages");
                        if (!picturesDir2.exists()) {
                            picturesDir2.mkdirs();
                        }
                        File copiedFile = new File(picturesDir2, "copied_image_" + System.currentTimeMillis() + ".jpg");
                        try (FileOutputStream fileOutputStream2 = new FileOutputStream(copiedFile)) {
                            // The image is saved as JPEG at quality 100, and the
                            // try-with-resources closes the file stream even if compress throws.
                            decodedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream2);
                        }
                        // Unlike the HEIC branch, the fragment keeps the picked URI, while
                        // imagePath points to the saved copy.
                        this.fragment.imageUri = uri;
                        this.fragment.imagePath = copiedFile.getPath();
                        originalBitmap = decodedBitmap;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The MIME type and EXIF rotation are both read from whichever URI the branch above
            // stored on the fragment.
            String mimeType = contentResolver.getType(this.fragment.imageUri);
            int rotation = ImageUtil.getExifRotation(this.fragment.context, this.fragment.imageUri);
            try {
                originalBitmap = ImageUtil.rotateBitmap(originalBitmap, rotation);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only a successfully produced bitmap becomes the attachment, named after the saved
            // file.
            if (originalBitmap != null) {
                this.fragment.imageAttachment = new ImageAttachment(originalBitmap, new File(this.fragment.imagePath).getName(), mimeType);
                this.fragment.showImage(originalBitmap);
                this.fragment.refreshUi();
            }
        }
    }
}
