// Stand-in for Tink's internal PrimitiveRegistry (its constructor map, builder and index) that PrimitiveRegistry in unnamed uses under a renamed name.
package unnamed;

import java.util.HashMap;

/**
 * Unlike Tink's registry, this stub keeps only a constructor map and cannot look up primitives,
 * and its Builder has no methods to register or build.
 */
public final class PrimitiveConstructorSet {
    final HashMap constructors;

    public PrimitiveConstructorSet(Builder builder) {
        this.constructors = new HashMap(builder.constructors);
    }

    public static final class Builder {
        public final HashMap constructors;

        public Builder() {
            this.constructors = new HashMap();
        }

        public Builder(PrimitiveConstructorSet registry) {
            this.constructors = new HashMap(registry.constructors);
        }
    }

    /** The key and primitive classes a constructor is registered under. */
    public static final class Index {
        private final Class keyClass;
        private final Class primitiveClass;

        public Index(Class keyClass, Class primitiveClass) {
            this.keyClass = keyClass;
            this.primitiveClass = primitiveClass;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof Index)) {
                return false;
            }
            Index index = (Index) other;
            return index.keyClass.equals(keyClass) && index.primitiveClass.equals(primitiveClass);
        }

        @Override
        public int hashCode() {
            return keyClass.hashCode() * 31 + primitiveClass.hashCode();
        }

        @Override
        public String toString() {
            return keyClass.getSimpleName() + " with primitive type: " + primitiveClass.getSimpleName();
        }
    }
}
