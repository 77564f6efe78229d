// Stand-in for Material's package-private EndCompoundLayout under the shrunk name "a" that a fragment in unnamed
// takes; it declares only what the end icon delegates call.
package com.google.android.material.textfield;

public abstract class a {
    /** Redraws the end icon's checked and activated state (force: even when unchanged). */
    public abstract void refreshIconState(boolean force);
}
