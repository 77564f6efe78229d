/*
 * Decodes the upload reply body with the charset from the response headers and branches on its
 * ErrorCode.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.weldazo.hrstudio.dialog.RequestModifyInfoDialogActivity;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the reply to the image upload of a change request. On success the request itself is
 * sent with the server's name for the file; otherwise the server's message is shown.
 */
public final class AppInfoModifySuccessListener implements Response.Listener<NetworkResponse> {
    public final RequestModifyInfoDialogActivity activity;

    public AppInfoModifySuccessListener(RequestModifyInfoDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, with ISO-8859-1 used when the header
            // names none. A body that is not JSON throws JSONException and ends in the logger
            // below.
            JSONObject object = new JSONObject(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "ISO-8859-1")));
            if (object.getInt("ErrorCode") == 0) {
                JSONObject data = object.getJSONObject("Data");
                // When UploadSuccess is false under ErrorCode 0, nothing is submitted and no
                // message is shown.
                if (data.getBoolean("UploadSuccess")) {
                    RequestModifyInfoDialogActivity.submitRequest(activity, data.getString("UploadFileName"));
                }
            } else if (object.getInt("ErrorCode") == 1) {
                // ErrorCode 1 logs the user out instead of showing ErrorMsg.
                RequestModifyInfoDialogActivity.logout(activity);
            } else {
                TextCheckUtils.showErrorDialog("RequestModifyInfoDialogActivity", activity, object.getString("ErrorMsg"));
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            // A missing key (ErrorCode, Data, UploadSuccess, UploadFileName or ErrorMsg) also
            // lands here, so it is only logged and the user sees nothing.
            ErrorLogger.e(e);
        }
    }
}
