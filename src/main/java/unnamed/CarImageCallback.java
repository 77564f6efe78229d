/*
 * Handles the server reply to a car image request for CarImageDialogActivity. On success it parses
 * the JSON and branches on ErrorCode. Code 0 decodes the first Data entry's base64 ImageData into
 * a bitmap that Glide shows in the main image view. Code 1 forces a logout, and any other code
 * shows the server's ErrorMsg. A no-connection failure shows a Korean message asking the user to
 * retry later and sends an error report; other Volley errors show their own text.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.weldazo.hrstudio.dialog.CarImageDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ImageUtil;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class CarImageCallback implements Request.VolleyCallback {
   public final CarImageDialogActivity activity;

   public CarImageCallback(CarImageDialogActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onError(VolleyError error) {
      // Only NoConnectionError gets the fixed message and the report; every other VolleyError just
      // shows its toString text.
      boolean connectionFailed = error instanceof NoConnectionError;
      CarImageDialogActivity activity = this.activity;
      if (connectionFailed) {
         Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
         int defaultInt = CarImageDialogActivity.DEFAULT_INT;
         ErrorReporter.report(ServerParams.APP_DOWNLOAD_CAR_INFO_IMAGE);
         return;
      }

      Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
   }

   @Override
   public final void onSuccess(String response) {
      JSONObject json;
      int errorCode;
      JSONException failure;
      try {
         json = new JSONObject(response);
         // A missing or non-integer ErrorCode throws here and is logged without touching the UI.
         errorCode = json.getInt("ErrorCode");
      } catch (JSONException e) {
         failure = e;
         ErrorLogger.log(failure);
         return;
      }

      CarImageDialogActivity activity = this.activity;
      try {
         if (errorCode == 0) {
            // Only element 0 of the Data array is used; an empty array throws JSONException, which
            // is caught and logged below.
            String imageData = json.getJSONArray("Data").getJSONObject(0).getString("ImageData");
            activity.closeButton.setVisibility(View.VISIBLE);
            byte[] bytes = Base64.decode(ImageUtil.parseBase64(imageData), 0);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            Glide.with(activity).load(bitmap).into(activity.mainImageView);
            return;
         }

         // Code 1 ends the session through forceLogout instead of showing a message.
         if (json.getInt("ErrorCode") == 1) {
            CarImageDialogActivity.forceLogout(activity);
            return;
         }

         // Every other nonzero code shows the server-supplied ErrorMsg as a short toast.
         TextCheckUtils.showToastShort(activity, activity, json.getString("ErrorMsg"));
         return;
      } catch (JSONException e) {
         failure = e;
      }

      ErrorLogger.log(failure);
   }
}
