/*
 * Sends the result of a font request to a callback, always through the given executor and never
 * directly. A result code of 0 sends the loaded typeface as a success. Any other code is passed on
 * unchanged as a failure.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceResultHandler {
    public final FontCallbacks.Callback callback;
    public final CallbackExecutor executor;

    public TypefaceResultHandler(FontCallbacks.Callback aVar, CallbackExecutor hn2Var) {
        this.callback = aVar;
        this.executor = hn2Var;
    }

    public final void onFontResult(FontRequestWorker.TypefaceResult aVar) {
        int i = aVar.result;
        CallbackExecutor hn2Var = this.executor;
        FontCallbacks.Callback aVar2 = this.callback;
        // The typeface is read only on the success path; a failure sends just the nonzero code,
        // for example 3, to the failed runnable.
        if (i == 0) {
            Typeface typeface = aVar.typeface;
            hn2Var.execute(new TypefaceRetrievedRunnable(aVar2, typeface));
            return;
        }
        hn2Var.execute(new TypefaceFailedRunnable(aVar2, i));
    }
}
