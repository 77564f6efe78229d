/*
 * Callback for the detail-info modify request of RequestModifyInfoDialogActivity. ErrorCode 0
 * shows a success toast and closes the activity, and 1 logs the user out. Any other code shows
 * ErrorMsg in an error dialog, while network errors become toasts.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import android.widget.Toast;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.dialog.RequestModifyInfoDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ModifyInfoResponseCallback implements Request.VolleyCallback {
   public final RequestModifyInfoDialogActivity activity;

   public ModifyInfoResponseCallback(RequestModifyInfoDialogActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onError(VolleyError result) {
      // Only a missing connection also reports the endpoint; other errors show the error's
      // toString in a toast.
      if (result instanceof NoConnectionError) {
         Toast.makeText(this.activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", 0).show();
         ErrorReporter.e(ServerParams.APP_REQUEST_DETAIL_INFO);
      } else {
         Toast.makeText(this.activity, result.toString(), 0).show();
      }
   }

   @Override
   public final void onSuccess(String result) {
      RequestModifyInfoDialogActivity requestModifyInfoDialogActivity = this.activity;

      try {
         JSONObject object = new JSONObject(result);
         // ErrorCode is read again in the else-if, so each branch depends only on that single
         // field.
         if (object.getInt("ErrorCode") == 0) {
            // The first Data element must exist for success handling; if it is missing, a
            // JSONException skips the toast and finish().
            JSONObject userInfo = object.getJSONArray("Data").getJSONObject(0);
            TextCheckUtils.showToastShort(
               requestModifyInfoDialogActivity,
               requestModifyInfoDialogActivity.getApplicationContext(),
               requestModifyInfoDialogActivity.getString(R.string.succress_request_modify_info)
            );
            requestModifyInfoDialogActivity.finish();
         } else if (object.getInt("ErrorCode") == 1) {
            // ErrorCode 1 leads to logout instead of a message.
            RequestModifyInfoDialogActivity.logout(requestModifyInfoDialogActivity);
         } else {
            String errorMsg = object.getString("ErrorMsg");
            TextCheckUtils.showErrorDialog("RequestModifyInfoDialogActivity", requestModifyInfoDialogActivity, errorMsg);
         }
      } catch (JSONException e) {
         // Parse failures are only logged and the dialog stays open.
         ErrorLogger.e(e);
      }
   }
}
