/*
 * Activity result contract that launches the caller's intent unchanged and wraps the returned
 * result code and data intent in an IntentResult.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

public final class ImagePickContract extends ActivityResultContract<Intent, IntentResult> {
    @Override // androidx.activity.result.contract.ActivityResultContract
    public Intent createIntent(Context context, Intent input) {
        // Calling getClass() throws NullPointerException for a null input intent.
        input.getClass();
        return input;
    }

    @Override // androidx.activity.result.contract.ActivityResultContract
    public IntentResult parseResult(int resultCode, Intent intent) {
        return new IntentResult(resultCode, intent);
    }
}
