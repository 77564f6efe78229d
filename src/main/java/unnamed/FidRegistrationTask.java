/*
 * A runnable that brings one installation entry up to date and publishes the outcome. It reads the
 * current entry and picks an update path by its status, or ends early. It notifies FID listeners
 * under the installation's lock when the FID changed and records the FID once registered. Finally
 * it passes either an exception or the updated entry to the installation.
 */
package unnamed;

import android.text.TextUtils;

import com.google.firebase.installations.internal.FidListener;

import java.io.IOException;
import java.util.HashSet;

public final class FidRegistrationTask implements Runnable {
    public final boolean forceRefresh;
    public final com.google.firebase.installations.a installation;

    public FidRegistrationTask(com.google.firebase.installations.a installation, boolean forceRefresh) {
        this.installation = installation;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void run() {
        com.google.firebase.installations.a installations = this.installation;
        boolean forceRefresh = this.forceRefresh;
        InstallationEntry entry = installations.c();
        InstallationEntry updatedEntry;
        try {
            // Entries in REGISTER_ERROR or UNREGISTERED take the g path. Other entries are updated
            // through b only when forceRefresh is set or d.a accepts the entry; otherwise the task
            // returns with nothing changed.
            if (entry.getStatus() != FidStatus.Status.REGISTER_ERROR && entry.getStatus() != FidStatus.Status.UNREGISTERED) {
                if (!forceRefresh && !installations.d.a(entry)) {
                    return;
                }
                updatedEntry = installations.b(entry);
            } else {
                updatedEntry = installations.g(entry);
            }
        } catch (NamedException e) {
            installations.h(e);
            return;
        }
        installations.d(updatedEntry);
        synchronized (installations) {
            // Listeners are called only when at least one is registered and the FID differs;
            // TextUtils.equals treats two null FIDs as equal.
            if (installations.k.size() != 0 && !TextUtils.equals(entry.fid, updatedEntry.fid)) {
                for (FidListener listener : (HashSet<FidListener>) installations.k) {
                    listener.onFidChanged(updatedEntry.fid);
                }
            }
        }
        if (updatedEntry.getStatus() == FidStatus.Status.REGISTERED) {
            String fid = updatedEntry.fid;
            synchronized (installations) {
                installations.j = fid;
            }
        }
        // An update that still ends in REGISTER_ERROR is reported as a NamedException.
        if (updatedEntry.getStatus() == FidStatus.Status.REGISTER_ERROR) {
            installations.h(new NamedException());
            return;
        }
        // NOT_GENERATED or ATTEMPT_MIGRATION after the update are reported as an IOException, and
        // any other status goes to i.
        if (updatedEntry.status == FidStatus.Status.NOT_GENERATED || updatedEntry.status == FidStatus.Status.ATTEMPT_MIGRATION) {
            installations.h(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
        } else {
            installations.i(updatedEntry);
        }
    }
}
