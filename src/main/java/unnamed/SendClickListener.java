package unnamed;

import android.view.View;

import com.weldazo.hrstudio.activity.ReportRegistActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * Send button of the report screen: uploads the photos one by one, then sends the report.
 */
public final class SendClickListener extends OnSingleClickListener {
    public final ReportRegistActivity activity;
    public final int type;

    public SendClickListener(ReportRegistActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onSingleClick(View view) {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.uploadPhoto(activity.photoList.size(), 0);
    }
}
