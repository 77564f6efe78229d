/*
 * Fills two roles, chosen by the type of target. As a Gson ObjectConstructor it calls a
 * no-argument Constructor held in target. As a Sentry LazyEvaluator it makes a value chosen by
 * kind. Kind 1 reads target as SentryAndroidOptions, then checks for the startup_crash marker in
 * the outbox directory, deletes it and reports whether it was there. Any other kind reads target
 * as io.sentry.cache.q and builds the breadcrumbs queue on a file in the ".scope-cache" directory.
 * It falls back to io.sentry.cache.tape.a when there is no directory or the file cannot be opened.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;

import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.cache.AndroidEnvelopeCache;
import io.sentry.cache.tape.ObjectQueue;
import io.sentry.util.LazyEvaluator;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public final class LazyFactory2 implements ObjectConstructor, LazyEvaluator.Evaluator {
   // selects the branch taken by evaluate()
   public final int kind;
   /**
    * Holds a Constructor for construct, SentryAndroidOptions for kind 1 and io.sentry.cache.q for
    * other kinds, so target must match the way this instance is used.
    */
   public final Object target;

   public LazyFactory2(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public Object construct() {
      Constructor<?> constructor = (Constructor<?>) this.target;
      try {
         // A null argument array calls the constructor with no arguments.
         return constructor.newInstance((Object[]) null);
      } catch (InstantiationException e) {
         // Thrown when the class cannot be instantiated, such as an abstract class, and wrapped
         // with the constructor's description.
         throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor)
               + "' with no args", e);
      } catch (InvocationTargetException e) {
         // The cause is passed on, so the failure reported is the exception the constructor itself
         // threw, not the reflective wrapper.
         LabelFormatter.fail("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args",
               e.getCause());
         return null;
      } catch (IllegalAccessException e) {
         ReflectionHelper.Accessor accessor = ReflectionHelper.ACCESSOR;
         LabelFormatter.fail(
                           "Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                           e);
         return null;
      }
   }
   
   @Override
   public Object evaluate() {
      switch (kind) {
      case 1: {
         SentryAndroidOptions options = (SentryAndroidOptions)target;
         List cacheEntries = AndroidEnvelopeCache.m;
         boolean markerExisted = false;
         
         String outboxPath = options.getOutboxPath();
         if (outboxPath == null) {
             options.getLogger().log(SentryLevel.DEBUG, "Outbox path is null, the startup crash marker file does not exist");
         } else {
             // The marker is the file startup_crash directly inside the outbox path.
             File startupCrashMarkerFile = new File(outboxPath, "startup_crash");

             try {
                 boolean exists = startupCrashMarkerFile.exists();
                 if (exists) {
                     if (!startupCrashMarkerFile.delete()) {
                         options.getLogger().log(SentryLevel.ERROR, "Failed to delete the startup crash marker file. %s.", startupCrashMarkerFile.getAbsolutePath());
                     }

                     // This is set even if the delete failed, so the result says whether the
                     // marker existed, not whether it was removed.
                     markerExisted = true;
                 }
             } catch (Throwable e) {
                  // Any error while checking or deleting is logged, and the result then stays
                  // false.
                  options.getLogger().log(SentryLevel.ERROR, "Error reading/deleting the startup crash marker file on the disk", e);
             }
         }

         return markerExisted;
      }
      default: {
        io.sentry.cache.q queueHolder = (io.sentry.cache.q)this.target;
        SentryOptions options = queueHolder.a;
        // A null directory means the options have no cache directory.
        File breadcrumbsDir = io.sentry.cache.b.b(options, ".scope-cache");
        ObjectQueue queue;
        if (breadcrumbsDir == null) {
            options.getLogger().log(SentryLevel.INFO, "Cache dir is not set, cannot store in scope cache");
            queue = new io.sentry.cache.tape.a<>();
        } else {
            File breadcrumbsFile = new File(breadcrumbsDir, "breadcrumbs.json");
            io.sentry.cache.tape.c queueFile;

            try {
                int maxBreadcrumbs = options.getMaxBreadcrumbs();
                // The RandomAccessFile is closed if the queue file constructor throws, so the open
                // handle is released before the exception moves on.
                RandomAccessFile randomAccessFile = io.sentry.cache.tape.c.b(breadcrumbsFile);
                try {
                    // getMaxBreadcrumbs is passed as the third argument of the queue file.
                    queueFile = new io.sentry.cache.tape.c(breadcrumbsFile, randomAccessFile, maxBreadcrumbs);
                } catch (Throwable e) {
                    randomAccessFile.close();
                    throw e;
                }
            } catch (IOException e) {
                // After an IOException the breadcrumbs file is deleted and opened once more. If
                // that also fails, the error is logged and an io.sentry.cache.tape.a queue is
                // returned in place of the file-backed one.
                try {
                    breadcrumbsFile.delete();
                    int maxBreadcrumbs = options.getMaxBreadcrumbs();
                    RandomAccessFile randomAccessFile = io.sentry.cache.tape.c.b(breadcrumbsFile);
                    try {
                        queueFile = new io.sentry.cache.tape.c(breadcrumbsFile, randomAccessFile, maxBreadcrumbs);
                    } catch (Throwable e1) {
                        randomAccessFile.close();
                        throw e1;
                    }
                } catch (IOException e2) {
                    options.getLogger().log(SentryLevel.ERROR, "Failed to create breadcrumbs queue", e2);
                    return new io.sentry.cache.tape.a<>();
                }
            }

            // The queue file is wrapped together with a converter built from the same holder.
            io.sentry.cache.p converter = new io.sentry.cache.p(queueHolder);
            queue = new io.sentry.cache.tape.b<>(queueFile, converter);
        }

        return queue;
     }
     }
   }
}
