/*
 * Wraps one untyped target and implements four unrelated callbacks, each of which casts target to
 * the type it needs. An instance therefore works only through the interface that matches its
 * target; with a non-null target of another type, the cast throws ClassCastException. construct
 * throws WrappedException built from the target string. create forwards target and the container
 * to FirebaseMessagingRegistrar. getDirPath returns the options' outbox path. run passes
 * withTransaction a callback built from target and the scope.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.gson.internal.ObjectConstructor;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.SendCachedEnvelopeFireAndForgetIntegration.SendFireAndForgetDirPath;
import io.sentry.android.core.SentryAndroidOptions;

public final class ObjectWrapper implements ObjectConstructor, ComponentFactory, SendFireAndForgetDirPath, ScopeCallback {
    public final Object target;

    public ObjectWrapper(Object obj) {
        this.target = obj;
    }

    @Override
    public Object construct() {
        String str = (String) this.target;
        // construct never returns normally; it always throws.
        throw new WrappedException(str);
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        return FirebaseMessagingRegistrar.a((Qualified) this.target, componentContainer);
    }

    @Override
    public String getDirPath() {
        return ((SentryAndroidOptions) this.target).getOutboxPath();
    }

    @Override
    public void run(IScope iScope) {
        io.sentry.android.core.internal.gestures.f listener = (io.sentry.android.core.internal.gestures.f) this.target;
        iScope.withTransaction(new io.sentry.android.core.internal.gestures.e(listener, iScope));
    }
}
