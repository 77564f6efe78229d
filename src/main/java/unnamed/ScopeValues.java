/*
 * String-keyed value map plus a static table from primitive type names to their wrapper classes.
 * Each accessor gets an object from lock.a(), works on values, and closes that object on both the
 * normal and the exceptional path. If closing fails after an error, that close failure is added to
 * the original exception as suppressed. getAs returns a value only when it fits the requested
 * class, and lets a primitive class match its boxed value. removeNonSentryEntries keeps only keys
 * that start with "sentry:".
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ScopeValues {
    /**
     * Keys are the canonical names of primitive classes as getCanonicalName returns them; for
     * example, int.class gives "int".
     */
    public static final HashMap PRIMITIVE_WRAPPERS = new HashMap();
    public final HashMap values = new HashMap();
    public final ArrayList items = new ArrayList();
    public final io.sentry.util.a lock = new io.sentry.util.a();
    public ValueSink firstSink = null;
    public ValueSink secondSink = null;
    public ValueSink thirdSink = null;
    public io.sentry.r options = null;

    static {
        PRIMITIVE_WRAPPERS.put("boolean", Boolean.class);
        PRIMITIVE_WRAPPERS.put("char", Character.class);
        PRIMITIVE_WRAPPERS.put("byte", Byte.class);
        PRIMITIVE_WRAPPERS.put("short", Short.class);
        PRIMITIVE_WRAPPERS.put("int", Integer.class);
        PRIMITIVE_WRAPPERS.put("long", Long.class);
        PRIMITIVE_WRAPPERS.put("float", Float.class);
        PRIMITIVE_WRAPPERS.put("double", Double.class);
    }

    public final void removeNonSentryEntries() {
        io.sentry.util.a.a_2 acquire = lock.a();
        try {
            Iterator it = values.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // Null keys are removed too, and a key that is not a String would throw
                // ClassCastException here. Removing through the iterator avoids
                // ConcurrentModificationException.
                if (entry.getKey() == null || !((String) entry.getKey()).startsWith("sentry:")) {
                    it.remove();
                }
            }
            acquire.close();
        } catch (Throwable th) {
            try {
                acquire.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
    }

    public final Object get(String str) {
        io.sentry.util.a.a_2 acquire = lock.a();
        try {
            // Returns null both for a missing key and for a key mapped to null.
            Object obj = values.get(str);
            acquire.close();
            return obj;
        } catch (Throwable th) {
            try {
                acquire.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
    }

    public final Object getAs(Class clazz, String str) {
        io.sentry.util.a.a_2 acquire = this.lock.a();
        try {
            Object obj = this.values.get(str);
            // Example: getAs(int.class, k) with an Integer stored. int.class.isInstance is false
            // for every object, so the table maps "int" to Integer, which matches, and the Integer
            // is returned. With a Long stored, the lookup still yields Integer, so null is
            // returned. A null value always yields null.
            if (!clazz.isInstance(obj)) {
                Class cls = (Class) PRIMITIVE_WRAPPERS.get(clazz.getCanonicalName());
                if (obj != null && clazz.isPrimitive() && cls != null && cls.isInstance(obj)) {
                    acquire.close();
                    return obj;
                }
                acquire.close();
                return null;
            }
            acquire.close();
            return obj;
        } catch (Throwable th) {
            try {
                acquire.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
    }

    /**
     * The value comes first and the key second. HashMap also accepts a null key or a null value
     * here.
     */
    public final void put(Object obj, String str) {
        io.sentry.util.a.a_2 acquire = lock.a();
        try {
            this.values.put(str, obj);
            acquire.close();
        } catch (Throwable th) {
            try {
                acquire.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
    }
}
