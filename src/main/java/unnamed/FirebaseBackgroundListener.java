/*
 * Background-state listener that registers a heartbeat with the app's DefaultHeartBeatController
 * each time the app returns to the foreground; moving to the background does nothing.
 */
package unnamed;

import com.google.firebase.FirebaseApp;

public final class FirebaseBackgroundListener implements FirebaseApp.BackgroundStateChangeListener {
    public final FirebaseApp firebaseApp;

    public FirebaseBackgroundListener(FirebaseApp firebaseApp) {
        this.firebaseApp = firebaseApp;
    }

    @Override
    public void onBackgroundStateChanged(boolean background) {
        if (!background) {
            this.firebaseApp.get(com.google.firebase.heartbeatinfo.DefaultHeartBeatController.class).registerHeartBeat();
        }
    }
}
