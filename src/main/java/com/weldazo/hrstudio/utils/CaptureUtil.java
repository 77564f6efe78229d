package com.weldazo.hrstudio.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.PixelCopy;
import android.view.Window;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

import unnamed.ErrorLogger;

public class CaptureUtil {

    static String returnFileName = "";

    /**
     * 급여 명세서 파일 저장
     * @param context Activity Context
     * @param window Activity window
     * @return 저장한 파일명 리턴
     */
    public static String ScreenCapture(final Context context, final Window window, final String date) {

        // The shared field is reset to empty before each new capture request.
        returnFileName = "";

        DisplayMetrics dm = new DisplayMetrics();

        // Context.getDisplay() exists only from API 30, so older versions read the metrics from
        // the window's display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.getDisplay().getRealMetrics(dm);
        } else {
            window.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        }

        final Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        final CountDownLatch copied = new CountDownLatch(1);
        HandlerThread copyThread = new HandlerThread("ScreenCapture");
        copyThread.start();

        PixelCopy.request(window, new Rect(0, 0, dm.widthPixels, dm.heightPixels), bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
            @Override
            public void onPixelCopyFinished(int copyResult) {
                // Runs on the copy thread and stores the saved name in the shared field, which
                // is returned once the copy has finished.
                if (copyResult == PixelCopy.SUCCESS) {
                    returnFileName = screenShot(context.getContentResolver(), bitmap, date);
                }
                copied.countDown();
            }
        }, new Handler(copyThread.getLooper()));

        try {
            copied.await();
        } catch (InterruptedException e) {
            ErrorLogger.e(e);
        } finally {
            copyThread.quitSafely();
        }
        return returnFileName;
    }

    /**
     * 스크린샷으로 찍은 이미지를 갤러리에 저장한다.
     *
     * @param resolver ContentResolver
     * @param bitmap   비트맵 이미지
     * @return 저장한 파일명 리턴
     */
    public static String screenShot(ContentResolver resolver, Bitmap bitmap, String date) {

        try {
            // 사진 이름
            String displayName = "MMI_PaySlip_" + date + ".jpg";

            //사진 정보를 담는다.
            ContentValues values = new ContentValues();

            values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // IS_PENDING = 1 keeps the new entry hidden from other apps until the bytes are
            // written.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);

            //IS_PENDING을 1로 하고 이미지를 저장한다.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream outputStream = resolver.openOutputStream(uri);

            //outputStream 데이터 전달
            boolean compressed;
            try {
                compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            } finally {
                //close
                outputStream.close();
            }

            if (compressed) {
                //이미지 저장 후 다시 IS_PENDING을 0으로 만든다.
                values.clear();
                // Clearing IS_PENDING publishes the entry. This happens only when compress()
                // reports success.
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                resolver.update(uri, values, null, null);
            } else {
                resolver.delete(uri, null, null);
                throw new IOException("Bitmap compression failed");
            }

            // 저장한 파일명 리턴
            return displayName;

        } catch (FileNotFoundException ex) {
            // Callers can get three results: the display name, "" when the output stream can't be
            // opened, or null after an IOException is logged.
            return "";
        } catch (IOException e) {
            ErrorLogger.e(e);
        }

        return null;
    }


}
