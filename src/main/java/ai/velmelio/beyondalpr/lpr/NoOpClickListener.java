/*
 * Dialog click listener with an empty handler, for buttons needing no action.
 */
package ai.velmelio.beyondalpr.lpr;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
