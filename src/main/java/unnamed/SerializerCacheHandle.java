/*
 * One class with two roles, chosen by the constructor. Built with a Function2, it is a
 * parametrized serializer cache: for each Java class it keeps a softly referenced entry that maps
 * lists of type keys to computed outcomes. Built with a CancelAction, it is a one-shot
 * cancellation handle guarded by an atomic 0-to-1 flag. Each method casts function and state to
 * the form that only one constructor sets, so an instance must be used only through the role its
 * constructor set up.
 */
package unnamed;

import androidx.compose.runtime.CancellationHandle;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Function;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ParametrizedSerializerCache;

public final class SerializerCacheHandle implements ParametrizedSerializerCache, CancellationHandle
{
    public final Function function;
    public final Object state;

    public SerializerCacheHandle(Function2 compute)
    {
        this.function = compute;
        this.state = new CacheClassValue<>();
    }

    public SerializerCacheHandle(CancelAction onCancel)
    {
        this.function = onCancel;
        this.state = new AtomicState(0);
    }

    @Override
    public void cancel()
    {
        // compareAndSet from 0 to 1 succeeds for a single caller, so the action runs once even if
        // cancel is called again or concurrently.
        if (((AtomicState) state).compareAndSet(0, 1)) {
            ((CancelAction) function).invoke();
        }
    }

    @Override
    public Object get_gIAlu_s(KClass type, List types)
    {
        type.getClass();
        types.getClass();
        final Object holder = ((CacheClassValue) state).get(ClassMapping.toJavaClass(type));
        holder.getClass();
        final SoftHolder softHolder = (SoftHolder) holder;
        Object entry = softHolder.reference.get();
        // The garbage collector may have cleared the soft reference. The check is repeated under
        // the holder's lock, so concurrent callers share one new entry.
        if (entry == null) {
            synchronized (softHolder) {
                entry = softHolder.reference.get();
                if (entry == null) {
                    entry = new ParametrizedCacheEntry<>();
                    softHolder.reference = new SoftReference<>(entry);
                }
            }
        }
        final ParametrizedCacheEntry cacheEntry = (ParametrizedCacheEntry) entry;
        final ArrayList keys = new ArrayList<>(CollectionSizes.sizeOrDefault(types, 10));
        // The list of TypeKey wrappers is the map key, and ArrayList equality compares it element
        // by element.
        for (KType kType : (List<KType>) types) {
            keys.add(new TypeKey(kType));
        }
        final ConcurrentHashMap serializers = cacheEntry.serializers;
        Object result = serializers.get(keys);
        if (result == null) {
            Object computed;
            // Anything thrown while computing is stored as a failure outcome and cached, so a type
            // that fails is not computed again on later calls.
            try {
                computed = (KSerializer) ((Function2) function).invoke(type, types);
            } catch (Throwable e) {
                computed = new Outcome.Failure(e);
            }
            final Outcome outcome = new Outcome<>(computed);
            // putIfAbsent returns the earlier value when another thread inserted first, so every
            // caller returns the one stored outcome.
            result = serializers.putIfAbsent(keys, outcome);
            if (result == null) {
                result = outcome;
            }
        }
        // The value is either the serializer or the Outcome.Failure wrapping the thrown error.
        return ((Outcome) result).value;
    }
}
