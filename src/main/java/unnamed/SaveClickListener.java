package unnamed;

import android.view.View;

import com.weldazo.hrstudio.activity.PaySlipPDFActivity;
import com.weldazo.hrstudio.activity.ReportRegistActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * 0: save button of the pay slip, which writes it as a PDF to Downloads. 2: microphone of the
 * report message, which starts voice input once RECORD_AUDIO is granted and asks for it
 * otherwise.
 */
public final class SaveClickListener extends OnSingleClickListener {
    public final Object target;
    public final int type;

    public SaveClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onSingleClick(View view) {
        switch (type) {
            case 0:
                PaySlipPDFActivity activity = (PaySlipPDFActivity) target;
                PaySlipPDFActivity.savePdf(activity, activity.scrollView);
                break;
            case 2:
                ReportRegistActivity reportActivity = (ReportRegistActivity) target;
                if (reportActivity.permissionSupport.checkPermission()) {
                    reportActivity.startVoiceRecognition();
                } else {
                    reportActivity.permissionSupport.requestPermission();
                }
                break;
        }
    }
}
