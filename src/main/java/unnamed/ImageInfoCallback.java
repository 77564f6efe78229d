/*
 * Handles the reply to the report photo request of the image dialog. Both the error path and the
 * success path first hide the progress bar and show the close button. A connection failure shows a
 * toast and is reported with the endpoint, and any other error shows a toast of its text. On
 * success, ErrorCode 0 decodes the base64 photo into the main image view, 1 forces logout, and any
 * other code shows ErrorMsg in a dialog.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.weldazo.hrstudio.dialog.ImageDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ImageUtil;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the report photo from Data[0].ImageData (base64, with or without a "data:...;base64,"
 * prefix). The progress bar is hidden and the close button shown once a reply arrives.
 */
public final class ImageInfoCallback implements Request.VolleyCallback {
    public final ImageDialogActivity activity;

    public ImageInfoCallback(ImageDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.closeButton.setVisibility(View.VISIBLE);
        // NoConnectionError means the server was not reached, so the endpoint is reported as well
        // as shown to the user.
        if (error instanceof NoConnectionError) {
            Toast.makeText(this.activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_REPORT_IMAGE_INFO);
            return;
        }
        Toast.makeText(this.activity, error.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(String result) {
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.closeButton.setVisibility(View.VISIBLE);
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("ErrorCode") == 0) {
                String imageData = jsonObject.getJSONArray("Data").getJSONObject(0).getString("ImageData");
                // A data URI prefix is stripped before decoding, because its header text is not
                // base64.
                if (imageData.contains("base64,")) {
                    imageData = ImageUtil.parseBase64(imageData);
                }
                byte[] bytes = Base64.decode(imageData, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                // decodeByteArray returns null for bytes that are not an image, and the view then
                // keeps whatever it already showed.
                if (bitmap != null) {
                    this.activity.mainImageView.setImageBitmap(bitmap);
                }
            } else if (jsonObject.getInt("ErrorCode") == 1) {
                ImageDialogActivity.forceLogout(this.activity);
            } else {
                TextCheckUtils.showErrorDialog("ImageDialogActivity", this.activity, jsonObject.getString("ErrorMsg"));
            }
        } catch (JSONException | IllegalArgumentException e) {
            ErrorLogger.log(e);
        }
    }
}
