package unnamed;

import android.content.Intent;
import android.view.View;

import com.weldazo.hrstudio.activity.ReportRegistActivity;
import com.weldazo.hrstudio.dialog.GPSWorkCheckDoneDialogActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * "내용 추가" on the GPS checkpoint done dialog: stops the countdown and opens the report form for
 * the checked point, with the filter list and the check's record index.
 */
public final class AddContentClickListener extends OnSingleClickListener {
    public final GPSWorkCheckDoneDialogActivity activity;
    public final int type;

    public AddContentClickListener(GPSWorkCheckDoneDialogActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onSingleClick(View view) {
        GPSWorkCheckDoneDialogActivity activity = this.activity;
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        Intent intent = new Intent(activity.getApplicationContext(), ReportRegistActivity.class);
        intent.putStringArrayListExtra("FILTER_LIST", activity.filterList);
        intent.putExtra("SELECT_LOCATION", activity.name);
        intent.putExtra("IDX", activity.index);
        activity.startActivity(intent);
        activity.finish();
    }
}
