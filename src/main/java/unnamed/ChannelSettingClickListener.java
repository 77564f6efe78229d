/*
 * Opens the system notification settings page of one notification channel of this app when the
 * prompt's setting button is pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.weldazo.hrstudio.activity.SelectCorpActivity;

/**
 * "설정 이동" of the notification channel prompt: opens the settings of that channel.
 */
public final class ChannelSettingClickListener implements DialogInterface.OnClickListener {
    public final SelectCorpActivity activity;
    public final String channelId;

    public ChannelSettingClickListener(SelectCorpActivity activity, String channelId) {
        this.activity = activity;
        this.channelId = channelId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_CHANNEL_NOTIFICATION_SETTINGS needs both the package and the channel id extras;
        // channelId from the constructor picks which channel's page opens.
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
        // The prompt dialog is not dismissed here.
        activity.startActivity(intent);
    }
}
