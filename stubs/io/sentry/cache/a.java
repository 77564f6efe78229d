// Stand-in for Sentry's package-private CacheStrategy under the shrunk name the Sentry fragments in unnamed use: a cache bound to its options (a_3).
package io.sentry.cache;

import io.sentry.SentryOptions;

public class a {
    public final SentryOptions a_3;

    public a(SentryOptions options) {
        this.a_3 = options;
    }
}
