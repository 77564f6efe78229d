package unnamed;

/**
 * Fixed lookup from a class reference to its converter, built once during class initialization.
 */
public final class TypeConverterRegistry {
    public static final ClassMap converters;

    static {
        // Raw ClassMap, so keys and converters are not type-checked against each other. A wrong
        // pairing only fails when that converter is used.
        ClassMap map = new ClassMap<>();
        // Core types are registered without a guard, so a missing class here fails initialization
        // of the whole registry.
        map.put(ClassReferences.kotlinClass(String.class), StringConverter.INSTANCE);
        map.put(ClassReferences.kotlinClass(char.class), CharConverter.INSTANCE);
        map.put(ClassReferences.kotlinClass(char[].class), CharArrayConverter.INSTANCE);
        map.put(ClassReferences.kotlinClass(double.class), DoubleConverter.INSTANCE);
        map.put(ClassReferences.kotlinClass(double[].class), DoubleArrayConverter.INSTANCE);
        map.put(ClassReferences.kotlinClass(float.class), FloatConverter.INSTANCE);
        map.put(ClassReferences.kotlinClass(float[].class), FloatArrayConverter.INSTANCE);
        map.put(ClassReferences.kotlinClass(long.class), LongConverter.INSTANCE);
        map.put(ClassReferences.kotlinClass(long[].class), LongArrayConverter.INSTANCE);
        map.put(ClassReferences.kotlinClass(UnsignedLong.class), UnsignedLongConverter.INSTANCE);
        map.put(ClassReferences.kotlinClass(int.class), IntConverter.INSTANCE);
        map.put(ClassReferences.kotlinClass(int[].class), IntArrayConverter.INSTANCE);
        map.put(ClassReferences.kotlinClass(UnsignedInt.class), UnsignedIntConverter.INSTANCE);
        map.put(ClassReferences.kotlinClass(short.class), ShortConverter.INSTANCE);
        map.put(ClassReferences.kotlinClass(short[].class), ShortArrayConverter.INSTANCE);
        map.put(ClassReferences.kotlinClass(UnsignedShort.class), UnsignedShortConverter.INSTANCE);
        map.put(ClassReferences.kotlinClass(byte.class), ByteConverter.INSTANCE);
        map.put(ClassReferences.kotlinClass(byte[].class), ByteArrayConverter.INSTANCE);
        map.put(ClassReferences.kotlinClass(UnsignedByte.class), UnsignedByteConverter.INSTANCE);
        map.put(ClassReferences.kotlinClass(boolean.class), BooleanConverter.instance);
        map.put(ClassReferences.kotlinClass(boolean[].class), BooleanArrayConverter.INSTANCE);
        map.put(ClassReferences.kotlinClass(UnitInstance.class), UnitConverter.INSTANCE);
        map.put(ClassReferences.kotlinClass(Void.class), VoidConverter.INSTANCE);

        // Each optional type is registered on its own so a missing class only skips that entry
        try {
            // lets javac accept the ClassNotFoundException handler
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // If TimeSpan is absent at runtime, resolving the class literal throws
            // NoClassDefFoundError. That error is swallowed and the type has no converter.
            map.put(ClassReferences.kotlinClass(TimeSpan.class), TimeSpanConverter.INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException e) {
        }

        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Same guard as above. Each optional type sits in its own try so the remaining ones
            // still register.
            map.put(ClassReferences.kotlinClass(UnsignedLongArray.class), UnsignedLongArrayConverter.INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException e) {
        }

        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            map.put(ClassReferences.kotlinClass(UnsignedIntArray.class), UnsignedIntArrayConverter.INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException e) {
        }

        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            map.put(ClassReferences.kotlinClass(UnsignedShortArray.class), UnsignedShortArrayConverter.INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException e) {
        }

        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            map.put(ClassReferences.kotlinClass(UnsignedByteArray.class), UnsignedByteArrayConverter.INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException e) {
        }

        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            map.put(ClassReferences.kotlinClass(UniqueId.class), UniqueIdConverter.INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException e) {
        }

        // converters is assigned only after every put, and class initialization makes other
        // threads wait, so no one sees a half-filled map.
        converters = map.build();
    }
}
