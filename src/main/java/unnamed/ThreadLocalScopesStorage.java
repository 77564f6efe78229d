/*
 * Keeps the current Sentry scopes per thread in one static ThreadLocal shared by all instances.
 * set installs new scopes and returns a token whose close restores what that thread held before,
 * so nested set calls must be closed in reverse order. close clears the calling thread's value.
 */
package unnamed;

import io.sentry.IScopes;
import io.sentry.IScopesStorage;
import io.sentry.ISentryLifecycleToken;

public final class ThreadLocalScopesStorage implements IScopesStorage {
    public static final ThreadLocal<IScopes> scopesHolder = new ThreadLocal<>();

    @Override
    public final void init() {
    }

    @Override
    public final void close() {
        scopesHolder.remove();
    }

    @Override
    public final IScopes get() {
        return scopesHolder.get();
    }

    @Override
    public final ISentryLifecycleToken set(IScopes scopes) {
        // The token restores on whichever thread closes it, because ThreadLocal.set acts on the
        // current thread.
        final IScopes previousScopes = get();
        scopesHolder.set(scopes);
        return new ScopesLifecycleToken(previousScopes);
    }

    public static final class ScopesLifecycleToken implements ISentryLifecycleToken {
        public final IScopes previousScopes;

        public ScopesLifecycleToken(final IScopes previousScopes) {
            this.previousScopes = previousScopes;
        }

        @Override
        public final void close() {
            scopesHolder.set(previousScopes);
        }
    }
}
