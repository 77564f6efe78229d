/*
 * Handles the raw response of an upload for a contract activity. It decodes the body with the
 * charset from the headers, parses it as JSON, and on ErrorCode 0 with UploadSuccess true asks the
 * activity to send the sign request for its contract and the returned file index. Every other
 * outcome, including bad JSON and unknown encodings, hides the sign views.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.weldazo.hrstudio.activity.ContractViewAddViewerActivity;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadResponseListener implements Response.Listener {
    public final ContractViewAddViewerActivity activity;

    public UploadResponseListener(ContractViewAddViewerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object o) {
        byte[] bytes;
        String parsed;
        final ContractViewAddViewerActivity activity = this.activity;

        NetworkResponse response = (NetworkResponse) o;

        try {
            bytes = response.data;
            // Falls back to ISO-8859-1 when the headers name no charset; an unknown name makes new
            // String throw UnsupportedEncodingException.
            parsed = HttpHeaderParser.parseCharset(response.headers,
                    "ISO-8859-1");

            JSONObject jObject = new JSONObject(new String(bytes, parsed));
            if (jObject.getInt("ErrorCode") == 0) {
                JSONObject jObjectRT = jObject.getJSONObject("Data");

                boolean bUploadResult = jObjectRT.getBoolean("UploadSuccess");
                String strUploadFileName = jObjectRT.getString("UploadFileName");
                // A missing Data, UploadSuccess, UploadFileName or FileIdx makes these getters
                // throw JSONException, which hides the sign views in the catch below.
                int nFileIdx = jObjectRT.getInt("FileIdx");

                if (bUploadResult) {
                    //FileUpload 성공
                    activity.sendSignRequest(Integer.parseInt(activity.contractIdx), nFileIdx);
                } else {
                    activity.hideSignViews();
                }
            } else {
                activity.hideSignViews();

                // Only this branch shows a dialog with the server's ErrorMsg; the catches log the
                // exception and show nothing.
                String strErrorMsg = jObject.getString("ErrorMsg");
                TextCheckUtils.showErrorDialog("ContractViewAddViewerActivity", activity, strErrorMsg);
            }
        } catch (JSONException jsonException) {
            activity.hideSignViews();
            ErrorLogger.e(jsonException);
        } catch (UnsupportedEncodingException w_unexpectedException) {
            activity.hideSignViews();
            ErrorLogger.e(w_unexpectedException);
        }
    }
}
