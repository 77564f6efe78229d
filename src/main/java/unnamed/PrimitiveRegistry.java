/*
 * Process-wide registry of Tink primitive constructors, keyed by key class and primitive class.
 * The current set sits in an AtomicReference. Registration copies it into a builder, adds the
 * constructor and publishes a new set, so anyone reading the reference gets either the old set or
 * the new one.
 */
package unnamed;

import com.google.crypto.tink.internal.PrimitiveConstructor;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class PrimitiveRegistry
{
    public static final PrimitiveRegistry instance;
    public final AtomicReference<PrimitiveConstructorSet> registryRef;

    static {
        final PrimitiveRegistry primitiveRegistry = new PrimitiveRegistry();
        instance = primitiveRegistry;
    }

    public PrimitiveRegistry()
    {
        super();
        final PrimitiveConstructorSet.Builder builder = new PrimitiveConstructorSet.Builder();
        final PrimitiveConstructorSet registry = new PrimitiveConstructorSet(builder);
        this.registryRef = new AtomicReference<>(registry);
    }

    /**
     * synchronized keeps writers in order, so two concurrent registrations cannot copy the same
     * set and lose one of the additions.
     */
    public final synchronized void registerPrimitive(final PrimitiveConstructor primitive3) throws GeneralSecurityException {
        final PrimitiveConstructorSet.Builder builder = new PrimitiveConstructorSet.Builder(this.registryRef.get());
        final HashMap map = builder.constructors;
        final PrimitiveConstructorSet.Index key = new PrimitiveConstructorSet.Index(primitive3.getKeyClass(), primitive3.getPrimitiveClass());
        if (map.containsKey(key)) {
            final PrimitiveConstructor existing = (PrimitiveConstructor) map.get(key);
            // For a key that is already registered, only the very same instance passes; an equal
            // but distinct constructor, or a different one, is reported through
            // SecurityErrors.raise with the key.
            if (!existing.equals(primitive3) || primitive3 != existing) {
                SecurityErrors.raise(key, "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: ");
            }
        }
        else {
            map.put(key, primitive3);
        }
        // A new set is published even when the key already existed.
        final PrimitiveConstructorSet key2 = new PrimitiveConstructorSet(builder);
        this.registryRef.set(key2);
    }
}
