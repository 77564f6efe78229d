/*
 * Turns content change notifications, run on the given Handler, into Unit signals on a channel.
 * trySend does not suspend, so a signal the channel cannot take is dropped instead of blocking.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import kotlinx.coroutines.channels.Channel;
import kotlin.Unit;

public final class SettingsChangeObserver extends ContentObserver {
    public final Channel<Unit> channel;

    public SettingsChangeObserver(Channel<Unit> receiver, Handler handler) {
        super(handler);
        this.channel = receiver;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        this.channel.trySend_JP2dKIU(Unit.INSTANCE);
    }
}
