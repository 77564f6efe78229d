/*
 * Reacts to the result of configuring a camera capture session for a CameraConnectionFragment,
 * reading and writing that fragment's fields directly. On failure it posts a
 * ConfigureFailedNotifier to the UI thread. On success it stores the session in the fragment and
 * starts a repeating preview request.
 */
package unnamed;

import ai.velmelio.beyondalpr.lpr.CameraConnectionFragment;

import android.app.Activity;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

public final class CameraSessionStateCallback extends CameraCaptureSession.StateCallback {
    public final CameraConnectionFragment fragment;

    public CameraSessionStateCallback(CameraConnectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        // getActivity is null once the fragment is detached, and then the failure is dropped
        // rather than posted.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ConfigureFailedNotifier(activity));
        }
    }

    @Override
    public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
        CameraConnectionFragment f = fragment;
        // Returns before captureSession is set, so a session that finishes configuring while no
        // camera device is held is ignored.
        if (f.cameraDevice == null) {
            return;
        }

        f.captureSession = cameraCaptureSession;
        try {
            // The fragment's previewRequestBuilder must already exist. Continuous-picture
            // autofocus and auto-exposure are set before the request is built, and results of the
            // repeating request go to captureCallback on backgroundHandler.
            f.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            f.previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            CaptureRequest previewRequest = f.previewRequestBuilder.build();

            f.captureSession.setRepeatingRequest(previewRequest, f.captureCallback, f.backgroundHandler);
        } catch (CameraAccessException e) {
            CameraConnectionFragment.LOGGER.error(e, "Exception!");
        }
    }
}
