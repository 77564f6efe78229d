/*
 * Voice input for the location field. It checks the permission through the activity's
 * permissionSupport. Then it replaces any earlier SpeechRecognizer with a new one whose results go
 * to locationSpeechListener.
 */
package unnamed;

import android.speech.SpeechRecognizer;
import android.view.View;

import com.weldazo.hrstudio.activity.ReportRegistActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * Microphone of the location field: starts voice input into the location once RECORD_AUDIO is
 * granted and asks for it otherwise.
 */
public final class LocationMicClickListener extends OnSingleClickListener {
    public final ReportRegistActivity activity;
    public final int type;

    public LocationMicClickListener(ReportRegistActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onSingleClick(View view) {
        // Without the permission, the method only asks for it, so the user must tap again once it
        // is granted.
        if (!activity.permissionSupport.checkPermission()) {
            activity.permissionSupport.requestPermission();
            return;
        }
        // The listening flag is set before recognition starts.
        activity.listening = true;
        // The old recognizer is destroyed before its field is replaced, so it is released rather
        // than left behind.
        if (activity.speechRecognizer != null) {
            activity.speechRecognizer.destroy();
        }
        activity.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(activity.getApplicationContext());
        activity.speechRecognizer.setRecognitionListener(activity.locationSpeechListener);
        activity.speechRecognizer.startListening(activity.speechIntent);
    }
}
