// Stand-in for Sentry's AutoClosableReentrantLock under the shrunk name the Sentry fragments in unnamed use: a() locks and gives the token (a_2) whose close() unlocks.
package io.sentry.util;

import io.sentry.ISentryLifecycleToken;

import java.util.concurrent.locks.ReentrantLock;

public final class a {
    private final ReentrantLock lock = new ReentrantLock();

    public a_2 a() {
        lock.lock();
        return new a_2(lock);
    }

    /** The token of one acquisition. */
    public static final class a_2 implements ISentryLifecycleToken {
        private final ReentrantLock lock;

        a_2(ReentrantLock lock) {
            this.lock = lock;
        }

        @Override
        public void close() {
            lock.unlock();
        }
    }
}
