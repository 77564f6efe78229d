/*
 * Combines three independent callbacks with no shared state: a cancel that does nothing, a lazy
 * evaluator that returns the first word of the device model, and a Tink parser that turns an
 * XChaCha20Poly1305 key template into parameters. A static helper releases resources according to
 * their type.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import androidx.compose.runtime.CancellationHandle;

import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.proto.XChaCha20Poly1305KeyFormat;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import io.sentry.util.LazyEvaluator;

import java.security.GeneralSecurityException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ParserAndCloser implements CancellationHandle, ParametersParser.ParametersParsingFunction, LazyEvaluator.Evaluator {
  @Override
  public void cancel() {
  }

  /**
   * Any non-null argument matches the first check and is closed. A null argument fails every
   * instanceof test and ends in MathUtils.failWithIllegalArgument.
   */
  public static void closeResource(AutoCloseable stateRead) throws Exception {
    if (stateRead instanceof AutoCloseable) {
      stateRead.close();
      return;
    }
    if (stateRead instanceof ExecutorService) {
      ExecutorService executor = (ExecutorService) stateRead;
      // The common ForkJoinPool is shared across the whole process, so it is never shut down here.
      if (executor == ForkJoinPool.commonPool()) {
        return;
      }
      boolean terminated = executor.isTerminated();
      if (!terminated) {
        executor.shutdown();
        boolean interrupted = false;
        // Waits one day at a time until the executor terminates. The first interrupt escalates to
        // shutdownNow, and later interrupts only repeat the wait. The interrupt flag is restored
        // after the loop so callers still see it.
        while (!terminated) {
          try {
            terminated = executor.awaitTermination(1, TimeUnit.DAYS);
          } catch (InterruptedException e) {
            if (!interrupted) {
              executor.shutdownNow();
              interrupted = true;
            }
          }
        }
        if (interrupted) {
          Thread.currentThread().interrupt();
        }
      }
    } else if (stateRead instanceof TypedArray) {
      ((TypedArray) stateRead).recycle();
    } else if (stateRead instanceof MediaMetadataRetriever) {
      ((MediaMetadataRetriever) stateRead).release();
    } else {
      MathUtils.failWithIllegalArgument();
    }
  }

  @Override
  public Object evaluate() {
    try {
      // A limit of -1 keeps trailing empty parts. Index 0 is the text before the first space, or
      // the whole model string when it has no space.
      return Build.MODEL.split(" ", -1)[0];
    } catch (Throwable e) {
      io.sentry.SentryLevel level = io.sentry.SentryLevel.DEBUG;
      return null;
    }
  }

  @Override
  public com.google.crypto.tink.Parameters parseParameters(Serialization serialization)
      throws GeneralSecurityException {
    ProtoParametersSerialization keyFormat = (ProtoParametersSerialization) serialization;

    // Templates for any other key type are rejected before their payload is parsed.
    if (!keyFormat.getKeyTemplate().getTypeUrl()
        .equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
      TypeUrlErrors.fail(keyFormat.getKeyTemplate().getTypeUrl(),
          "Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters: ");
      return null;
    }
    try {
      // This parse only checks that the payload is a well-formed key format; the parameters
      // returned depend only on the output prefix type.
      XChaCha20Poly1305KeyFormat.parseFrom(keyFormat.getKeyTemplate().getValue(),
          ExtensionRegistryLite.getEmptyRegistry());
    } catch (InvalidProtocolBufferException e) {
      GeneralSecurityErrors.fail("Parsing XChaCha20Poly1305Parameters failed: ", e);
      return null;
    }
    XChaCha20Poly1305Parameters.Variant variant =
        XChaChaProtoConverter.toVariant(keyFormat.getKeyTemplate().getOutputPrefixType());
    return XChaCha20Poly1305Parameters.create(variant);
  }
}
