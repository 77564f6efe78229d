/*
 * One adapter class serves four unrelated callback interfaces, and each method casts the shared
 * target to the type it needs, so an instance only works through the interface that matches the
 * object it was built with. As a DoubleFunction it clamps the input to an RGB color space's range
 * before applying its transfer function. As a failure listener it forwards to a HiddenActivity
 * handler, and as a lazy evaluator it returns the Sentry options' executor service. As a
 * commit-content listener it turns content committed by the IME into a ContentInfoCompat for the
 * target view.
 */
package unnamed;

import android.content.ClipData;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputContentInfo;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat$OnCommitContentListener;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.credentials.playservices.HiddenActivity;

import com.google.android.gms.tasks.OnFailureListener;

import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.util.LazyEvaluator;

public final class ForwardingListener implements OnFailureListener, InputConnectionCompat$OnCommitContentListener, DoubleFunction, LazyEvaluator.Evaluator {
    public final Object target;

    public ForwardingListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final double invoke(double d) {
        RgbColorSpace colorSpace = (RgbColorSpace) this.target;
        // Clamping first keeps the transfer function inside the space's min..max; with min 0 and
        // max 1, an input of 1.3 is evaluated as 1.0.
        return colorSpace.transferFunction.invoke(RangeUtils.coerceIn(d, colorSpace.min, colorSpace.max));
    }

    @Override
    public final void onFailure(Exception exc) {
        HiddenActivity.$r8$lambda$piSmIePRzcbBAl0LmfpYTsqgRKc((HiddenActivity) this.target, exc);
    }

    @Override
    public final Object evaluate() {
        return ((SentryAndroidOptions) this.target).getExecutorService();
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        InputContentInfo inputContentInfo;
        ReceiveContentView view = (ReceiveContentView) this.target;
        // Flag bit 1 asks for read permission on the content URI first. If that request throws,
        // the content is refused by returning false. Otherwise the framework InputContentInfo is
        // added to a copy of the extras, so the caller's bundle is left unchanged.
        if ((i & 1) != 0) {
            try {
                inputContentInfoCompat.a.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            inputContentInfo = inputContentInfoCompat.a.a;
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        inputContentInfo = inputContentInfoCompat.a.a;
        // The content is wrapped as a single-item clip with source 2 (input method), carrying the
        // content URI, the link URI and the extras.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(new ClipData(inputContentInfo.getDescription(), new ClipData.Item(inputContentInfo.getContentUri())), 2);
        builder.setLinkUri(inputContentInfo.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns whatever the view did not consume, so null means it took
        // everything and the commit counts as handled.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }
}
