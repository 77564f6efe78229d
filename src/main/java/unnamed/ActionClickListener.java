/*
 * Handles clicks for three screens, chosen by the action code given at construction: 0 opens a
 * chat dialog on the login screen, 1 sends a modify-info request from the request dialog, and any
 * other value closes the report screen. The stored activity is cast to the type its action
 * expects, so pairing an action with another activity type throws ClassCastException on click.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.weldazo.hrstudio.activity.BaseActivity;
import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.activity.ShowReportActivity;
import com.weldazo.hrstudio.dialog.RequestModifyInfoDialogActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

public final class ActionClickListener extends OnSingleClickListener {
    public final int action;
    public final BaseActivity activity;

    public ActionClickListener(BaseActivity activity2, int action2) {
        this.action = action2;
        this.activity = activity2;
    }

    @Override
    public final void onSingleClick(View view) {
        int i = this.action;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                ((LoginActivity) baseActivity).showKakaoChatDialog();
                return;
            case 1:
                RequestModifyInfoDialogActivity requestModifyInfoDialogActivity = (RequestModifyInfoDialogActivity) baseActivity;
                // When TextCheckUtils.checkEdit accepts the content field, its text is cleared
                // before anything is sent.
                if (TextCheckUtils.checkEdit(requestModifyInfoDialogActivity.contentEdit)) {
                    requestModifyInfoDialogActivity.contentEdit.setText("");
                }
                // With an empty file key, submitRequest is called directly with an empty string
                // and no file request is built.
                if (TextCheckUtils.isEmpty(requestModifyInfoDialogActivity.fileKey)) {
                    RequestModifyInfoDialogActivity.submitRequest(requestModifyInfoDialogActivity, "");
                    return;
                }
                Request appInfoModifyRequest = new AppInfoModifyRequest(requestModifyInfoDialogActivity, ServerParams.APP_INFO_MODIFY_FILE, new AppInfoModifySuccessListener(requestModifyInfoDialogActivity), new ModifyInfoErrorListener(requestModifyInfoDialogActivity));
                // Caching is off and the retry policy is RetryConfig(0, 1);
                // AppInfoModifySuccessListener handles the reply and ModifyInfoErrorListener
                // handles errors.
                appInfoModifyRequest.setShouldCache(false);
                appInfoModifyRequest.setRetryPolicy(new RetryConfig(0, 1));
                // Every click that reaches this line shares one request queue.
                com.weldazo.hrstudio.network.Request.sharedQueue(requestModifyInfoDialogActivity).add(appInfoModifyRequest);
                return;
            default:
                ((ShowReportActivity) baseActivity).finish();
                return;
        }
    }
}
