// Stand-in for Sentry's LoadClass under the shrunk name the Sentry fragments in unnamed use; a(options, name) says whether the class can be loaded.
package io.sentry.util;

import io.sentry.SentryOptions;

public class g extends LoadClass {
    public static boolean a(SentryOptions options, String className) {
        return new LoadClass().isClassAvailable(className, options);
    }
}
