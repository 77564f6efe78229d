package unnamed;

import android.content.DialogInterface;

import com.weldazo.hrstudio.activity.SelectCorpActivity;
import com.weldazo.hrstudio.utils.TextCheckUtils;

/**
 * "닫기" of the notification channel prompt: the app cannot be used without the channel, so it
 * ends.
 */
public final class ChannelCancelClickListener implements DialogInterface.OnClickListener {
    public final SelectCorpActivity activity;

    public ChannelCancelClickListener(SelectCorpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TextCheckUtils.showToastLong(activity, activity, "알람 설정을 사용하지 않으면 앱을 사용할 수 없습니다.");
        activity.finish();
        activity.finishAffinity();
        System.exit(0);
    }
}
