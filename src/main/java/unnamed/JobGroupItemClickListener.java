/*
 * When a job group row is tapped, the chosen group is returned to the screen that started the
 * list, and the list closes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldazo.hrstudio.dialog.JopgroupListDialogActivity;

/**
 * A tapped job group is returned to the caller as JOB_NAME and JOB_CODE.
 */
public final class JobGroupItemClickListener implements AdapterView.OnItemClickListener {
    public final JopgroupListDialogActivity activity;

    public JobGroupItemClickListener(JopgroupListDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.jobGroups directly, so that list must be in the same order as
        // the rows shown.
        ContractItem2 group = this.activity.jobGroups.get(position);
        Intent intent = new Intent();
        intent.putExtra("JOB_NAME", group.getName());
        intent.putExtra("JOB_CODE", group.getId());
        // setResult must come before finish, or the caller does not receive RESULT_OK with the
        // extras.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
