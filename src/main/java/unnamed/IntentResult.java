package unnamed;

import android.content.Intent;

/**
 * Result of an activity started for a result: its result code and the returned intent (may be
 * null).
 */
public final class IntentResult {
    public final int resultCode;
    public final Intent data;

    public IntentResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
