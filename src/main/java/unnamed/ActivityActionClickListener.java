/*
 * Routes a click to one of two activity actions chosen by a fixed type code. Each branch casts the
 * stored activity to the class that code expects.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.BaseActivity;
import com.weldazo.hrstudio.activity.PermissionPageActivity;
import com.weldazo.hrstudio.dialog.WorkAroundCheckDialogActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * 通用 Activity 内动作点击监听器：
 * <ul>
 *   <li>type=0 — {@link PermissionPageActivity}：打开通知渠道设置；</li>
 *   <li>其他 — {@link WorkAroundCheckDialogActivity}：如已从设置返回则 setResult(OK)，然后 finish。</li>
 * </ul>
 */
public final class ActivityActionClickListener extends OnSingleClickListener {

    /**
     * Must be a PermissionPageActivity when actionType is 0 and a WorkAroundCheckDialogActivity
     * for any other value, or the cast in onSingleClick throws ClassCastException.
     */
    public final BaseActivity activity;
    public final int actionType;

    public ActivityActionClickListener(BaseActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onSingleClick(View view) {
        switch (actionType) {
            case 0: {
                PermissionPageActivity a = (PermissionPageActivity) activity;
                // The channel id is read from a string resource through the same activity that
                // opens the settings.
                PermissionPageActivity.openChannelSettings(a, a.getString(R.string.channel_id));
                break;
            }
            default: {
                WorkAroundCheckDialogActivity a = (WorkAroundCheckDialogActivity) activity;
                // When settingsReturned is false, the activity finishes without a result being set
                // here.
                if (a.settingsReturned) {
                    a.setResult(Activity.RESULT_OK, new Intent());
                }
                a.finish();
                break;
            }
        }
    }
}
