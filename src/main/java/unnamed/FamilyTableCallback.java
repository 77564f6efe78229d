package unnamed;

import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.weldazo.hrstudio.fragment.FamilyFragment;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to the family request of the family table: ErrorCode 0 fills the table, 1 logs
 * out, any other code shows ErrorMsg.
 */
public final class FamilyTableCallback implements Request.VolleyCallback {
    public final FamilyFragment target;

    public FamilyTableCallback(FamilyFragment target) {
        this.target = target;
    }

    @Override
    public final void onError(VolleyError error) {
        if (error instanceof NoConnectionError) {
            Toast.makeText(target.getContext(), "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_USER_FAMILY_INFO);
        } else {
            Toast.makeText(target.getContext(), error.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            int errorCode = object.getInt("ErrorCode");
            if (errorCode == 0) {
                FamilyFragment.populateFamilyTable(target, object);
            } else if (errorCode == 1) {
                target.activity.invalidTokenRefreshLogin();
            } else {
                TextCheckUtils.showToastShort(target.getActivity(), target.getContext(), object.getString("ErrorMsg"));
            }
        } catch (JSONException e) {
            ErrorLogger.e(e);
        }
    }
}
