/*
 * Receives an activity result, casts it to IntentResult and does nothing further with it.
 */
package com.weldazo.hrstudio.activity;

import androidx.activity.result.ActivityResultCallback;

import unnamed.IntentResult;

public final class ActivityResultHandler implements ActivityResultCallback {
    @Override
    public final void onActivityResult(Object o) {
        ((IntentResult) o).getClass();
    }
}
