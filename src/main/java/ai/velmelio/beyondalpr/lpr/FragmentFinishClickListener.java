/*
 * Dialog click listener that finishes whatever activity hosts the given camera fragment, looked up
 * at click time rather than construction.
 */
package ai.velmelio.beyondalpr.lpr;

import android.content.DialogInterface;

public final class FragmentFinishClickListener implements DialogInterface.OnClickListener {
    private final CameraConnectionFragment fragment;

    public FragmentFinishClickListener(CameraConnectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        fragment.getActivity().finish();
    }
}
