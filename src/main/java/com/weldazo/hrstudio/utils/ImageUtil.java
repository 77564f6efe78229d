/*
 * Image helpers built from static, stateless methods. They decode base64 text into Bitmaps,
 * resolve content URIs to file paths or display names through ContentResolver queries, and render
 * the first page of a PDF. They also read EXIF orientation, rotate bitmaps, convert pixels to dp,
 * and load a circular image into an ImageView with Glide. parseBase64 strips a data-URI prefix so
 * its output can go to base64ToBitmap. getExifRotation returns the degrees that rotateBitmap
 * takes.
 */
package com.weldazo.hrstudio.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.loader.content.CursorLoader;

import com.bumptech.glide.Glide;
import com.weldazo.hrstudio.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class ImageUtil
{

    public static Bitmap base64ToBitmap(String aBase64Image)
    {
        // Flag 0 is Base64.DEFAULT, which accepts line breaks. Malformed base64 throws
        // IllegalArgumentException, and bytes that are not an image make decodeByteArray return
        // null.
        byte[] decodedBytes = Base64.decode(aBase64Image, 0);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    public static String getRealPathFromURI(Context context, Uri contentUri)
    {
        // When the resolver returns no cursor, or no row with a data column, the URI's own path is
        // used. Otherwise only the first row is read.
        Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null)
        {
            return contentUri.getPath();
        } else
        {
            try
            {
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (!cursor.moveToFirst() || idx < 0)
                {
                    return contentUri.getPath();
                }
                return cursor.getString(idx);
            } finally
            {
                // The finally block runs after either return value is computed, so the cursor is
                // closed on both paths.
                cursor.close();
            }
        }
    }

    /**
     * Expects a documents-provider URI whose id has the form "type:number". For example,
     * "image:42" looks up the row with _ID 42 in the external images table.
     */
    @SuppressLint("NewApi")
    public static String getRealPathFromURI_API19(Context context, Uri uri)
    {
        String filePath = "";
        String wholeID = DocumentsContract.getDocumentId(uri);

// Split at colon, use second item in the array
        String id = wholeID.split(":")[1];

        String[] column = {MediaStore.Images.Media.DATA};

// where id is equal to
        String sel = MediaStore.Images.Media._ID + "=?";

        Cursor cursor = context.getContentResolver().
                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        column, sel, new String[]{id}, null);

        int columnIndex = cursor.getColumnIndex(column[0]);

        // Only the first row is read. With no matching row, filePath stays "".
        if (cursor.moveToFirst())
        {
            filePath = cursor.getString(columnIndex);
        }
        cursor.close();
        return filePath;
    }

    /**
     * loadInBackground runs the query directly on the calling thread. It returns null when no
     * cursor comes back. getColumnIndexOrThrow throws IllegalArgumentException when the DATA
     * column is absent.
     */
    @SuppressLint("NewApi")
    public static String getRealPathFromURI_API11to18(Context context, Uri contentUri)
    {
        String[] proj = {MediaStore.Images.Media.DATA};
        String result = null;

        CursorLoader cursorLoader = new CursorLoader(context, contentUri, proj, null, null, null);
        Cursor cursor = cursorLoader.loadInBackground();

        if (cursor != null)
        {
            try
            {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                result = cursor.getString(column_index);
            } finally
            {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Same projection as the CursorLoader variant, but queried straight through ContentResolver.
     * It returns null when the resolver gives no cursor.
     */
    public static String getRealPathFromURI_BelowAPI11(Context context, Uri contentUri)
    {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null)
        {
            return null;
        }
        try
        {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally
        {
            cursor.close();
        }
    }

    /**
     * A path for a picked image whose last segment is its file name: the DATA column when the
     * provider has one, otherwise the display name. A nameless image gets "image_<millis>" with the
     * extension of mimeType. Empty when the provider answers nothing.
     */
    public static String getPath(Context context, String mimeType, Uri uri)
    {
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null)
        {
            return "";
        }
        String path = "";
        // A cursor with no rows leaves path as "" as well.
        if (cursor.moveToFirst())
        {
            int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            if (dataIndex >= 0 && cursor.getString(dataIndex) != null)
            {
                path = cursor.getString(dataIndex);
            } else
            {
                int nameIndex = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0 && cursor.getString(nameIndex) != null)
                {
                    path = cursor.getString(nameIndex);
                } else
                {
                    // For example, "image/jpeg" maps to "jpg", which gives "image_<millis>.jpg". A
                    // type MimeTypeMap does not know gives null, so no dot is added.
                    String extension = android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                    path = "image_" + System.currentTimeMillis() + (extension == null ? "" : "." + extension);
                }
            }
        }
        cursor.close();
        return path;
    }

    /**
     * Renders only page 0, at one pixel per PDF point, into an ARGB_8888 bitmap. Returns null for
     * a PDF with no pages or on any exception, such as a missing file.
     */
    public static Bitmap pdfToBitmap(File pdfFile)
    {
        Bitmap bitmap = null;
        try
        {

            // PdfRenderer takes ownership of the descriptor and closes it when the renderer is
            // closed.
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY));


            try
            {
                if (renderer.getPageCount() > 0)
                {
                    PdfRenderer.Page page = renderer.openPage(0);

                    try
                    {
                        bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    } finally
                    {
                        // PdfRenderer allows only one open page, and pages must be closed before
                        // the renderer. This inner finally runs before the outer one, which keeps
                        // that order.
                        page.close();
                    }
                }
            } finally
            {
                renderer.close();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static String parseBase64(String data)
    {
        String parseData = "";
        try
        {
            // The lookbehind starts the match just after the first "base64,", and DOTALL lets it
            // run over line breaks to the end. For example, "data:image/png;base64,AAAA" gives
            // "AAAA". Text with no marker gives "".
            Pattern p = Pattern.compile("((?<=base64,).*\\s*)", Pattern.MULTILINE | Pattern.DOTALL);
            Matcher m = p.matcher(data);
            if (m.find())
            {
                parseData = m.group().toString();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return parseData;
    }

    public static int px2dp(Context context, float px)
    {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float dpi = metrics.densityDpi;
        float defaultDpi = DisplayMetrics.DENSITY_DEFAULT;
        // Divides by the density scale densityDpi/160. At 320 dpi, 300 px gives 150. The int cast
        // truncates, so 301 px also gives 150.
        return (int) (px / (dpi / defaultDpi));
    }


    /**
     * Returns 90, 180 or 270 for the three plain rotate orientations. Normal, a missing tag,
     * mirrored orientations, a null stream or an IOException all give 0.
     */
    public static int getExifRotation(Context context, Uri uri)
    {
        try
        {
            InputStream ins = context.getContentResolver().openInputStream(uri);
            if (ins == null)
                return 0;

            ExifInterface exif;
            try
            {
                exif = new ExifInterface(ins);
            } finally
            {
                // ExifInterface reads the tags in its constructor, so the stream can be closed
                // before getAttributeInt is called.
                ins.close();
            }
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL))
            {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }

        } catch (IOException e)
        {
            e.printStackTrace();
        }

        return 0;
    }


    /**
     * A rotation of 0 returns the same instance. Any other angle creates a new filtered bitmap,
     * with width and height swapped for 90 and 270. The caller still owns the original.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotation)
    {
        if (rotation == 0)
            return bitmap;

        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void displayRoundedImageFromUrl(Context context, String url, ImageView img)
    {

        {
            // CenterCrop first fills a square from the image, then CircleCrop masks that square
            // into a circle.
            MultiTransformation<Bitmap> transformations =
                    new MultiTransformation<>(
                            new CenterCrop(),
                            new CircleCrop());



                // The placeholder shows until the load finishes. DiskCacheStrategy.ALL keeps both
                // the downloaded source and the transformed result on disk.
                Glide.with(context).as(Drawable.class).load(url).apply(new RequestOptions()
                        .placeholder(R.mipmap.no_image)
                        .centerCrop())
                        .apply(new RequestOptions()
                                .transform(transformations))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)

                        .into(img);
        }

    }
}
