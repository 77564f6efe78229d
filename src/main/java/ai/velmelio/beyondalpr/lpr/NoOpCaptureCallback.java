/*
 * Used where camera2 needs a capture callback; the two overrides have empty bodies, so progress
 * and completion results are discarded and nothing else is handled.
 */
package ai.velmelio.beyondalpr.lpr;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

/** Capture callback that ignores all capture events. */
public final class NoOpCaptureCallback extends CameraCaptureSession.CaptureCallback {
    @Override
    public final void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
    }
}
