/*
 * Holds four HashMaps copied from a Builder when it is built. A Builder can start empty or be
 * seeded from an existing registry so that registry can be extended into a new one. The two nested
 * key classes compare by both of their fields and hash the same fields, so instances with equal
 * fields act as the same HashMap key.
 */
package unnamed;

import com.google.crypto.tink.internal.Serialization;

import java.util.HashMap;
import java.util.Objects;

public final class SerializationRegistry {
    public final HashMap keyManagers;
    public final HashMap keyParsers;
    public final HashMap keySerializers;
    public final HashMap parameterParsers;

    public SerializationRegistry(Builder builder) {
        // The HashMap copy constructor copies the builder's entries, so later changes to the
        // builder do not reach this registry.
        this.keyManagers = new HashMap(builder.keyManagers);
        this.keyParsers = new HashMap(builder.keyParsers);
        this.keySerializers = new HashMap(builder.keySerializers);
        this.parameterParsers = new HashMap(builder.parameterParsers);
    }

    public static final class SerializationKey {
        public final Class<? extends Serialization> serializationClass;
        public final ByteString2 objectIdentifier;

        public SerializationKey(Class serializationClass, ByteString2 objectIdenfier) {
            this.serializationClass = serializationClass;
            this.objectIdentifier = objectIdenfier;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof SerializationKey)) {
                return false;
            }
            SerializationKey key = (SerializationKey)other;
            // Both fields must match, so the same identifier under a different serialization class
            // is a different key.
            return key.serializationClass.equals(this.serializationClass) && key.objectIdentifier.equals(this.objectIdentifier);
        }

        @Override
        public int hashCode() {
            // The hash uses the same two fields as equals, keeping equal keys in the same hash
            // bucket.
            return Objects.hash(this.serializationClass, this.objectIdentifier);
        }

        @Override
        public String toString() {
            return serializationClass.getSimpleName() + ", object identifier: " + this.objectIdentifier;
        }
    }

    public static final class ParametrizedKey {
        public final Class<?> keyClass;
        public final Class<? extends Serialization> serializationType;

        public ParametrizedKey(Class keyClass, Class serializationType) {
            this.keyClass = keyClass;
            this.serializationType = serializationType;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof ParametrizedKey)) {
                return false;
            }
            ParametrizedKey key = (ParametrizedKey)other;
            // A key class paired with a different serialization type is a different key.
            return key.keyClass.equals(this.keyClass) && key.serializationType.equals(this.serializationType);
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.keyClass, this.serializationType);
        }

        @Override
        public String toString() {
            return this.keyClass.getSimpleName()  + " with serialization type: " + this.serializationType.getSimpleName();
        }
    }

    public static final class Builder {
        public final HashMap keyManagers = new HashMap();
        public final HashMap keyParsers = new HashMap();
        public final HashMap keySerializers = new HashMap();
        public final HashMap parameterParsers = new HashMap();

        public Builder() {
        }

        /**
         * putAll copies the entries, so changes made through this builder leave the source
         * registry's maps unchanged.
         */
        public Builder(SerializationRegistry init) {
            this.keyManagers.putAll(init.keyManagers);
            this.keyParsers.putAll(init.keyParsers);
            this.keySerializers.putAll(init.keySerializers);
            this.parameterParsers.putAll(init.parameterParsers);
        }
    }
}
