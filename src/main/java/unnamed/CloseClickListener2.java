package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weldazo.hrstudio.activity.PaySlipPDFActivity;
import com.weldazo.hrstudio.activity.ReportRegistActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * 0: close button of the pay slip, which closes it. 2: back arrow of the report screen, which
 * closes it with RESULT_CANCELED like the back key.
 */
public final class CloseClickListener2 extends OnSingleClickListener {
    public final Object target;
    public final int type;

    public CloseClickListener2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onSingleClick(View view) {
        switch (type) {
            case 0:
                ((PaySlipPDFActivity) target).finish();
                break;
            case 2:
                ReportRegistActivity activity = (ReportRegistActivity) target;
                activity.setResult(Activity.RESULT_CANCELED, new Intent());
                activity.finish();
                break;
        }
    }
}
