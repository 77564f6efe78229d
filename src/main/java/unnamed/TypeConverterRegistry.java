/*
 * Builds a fixed lookup table from Kotlin classes to the kotlinx.serialization serializers for
 * built-in types: primitives, String, their array forms, unsigned numbers, Unit and Void. The
 * static initializer puts the entries into a Kotlin map builder, with each optional type in its
 * own try block. The finished builder is then frozen and published once in converters.
 */
package unnamed;

import kotlin.UByte;
import kotlin.UByteArray;
import kotlin.UInt;
import kotlin.UIntArray;
import kotlin.ULong;
import kotlin.ULongArray;
import kotlin.UShort;
import kotlin.UShortArray;
import kotlin.Unit;
import kotlin.jvm.internal.BooleanCompanionObject;
import kotlin.jvm.internal.ByteCompanionObject;
import kotlin.jvm.internal.CharCompanionObject;
import kotlin.jvm.internal.DoubleCompanionObject;
import kotlin.jvm.internal.FloatCompanionObject;
import kotlin.jvm.internal.IntCompanionObject;
import kotlin.jvm.internal.LongCompanionObject;
import kotlin.jvm.internal.ShortCompanionObject;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.time.Duration;
import kotlin.uuid.Uuid;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class TypeConverterRegistry {
    /**
     * Keys are KClass objects from Reflection.getOrCreateKotlinClass and values are serializers;
     * for example, the key for int[].class maps to IntArraySerializer.
     */
    public static final java.util.Map converters;

    static {
        // Raw Map, so keys and converters are not type-checked against each other. A wrong
        // pairing only fails when that converter is used.
        java.util.Map map = kotlin.collections.MapsKt.createMapBuilder();
        // Scalar types use the serializer extension on the type's companion object, such as
        // StringCompanionObject.INSTANCE for String.
        map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(String.class), BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
        map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(char.class), BuiltinSerializersKt.serializer(CharCompanionObject.INSTANCE));
        // Array types get dedicated array serializers rather than ones built from the element
        // serializer.
        map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(char[].class), BuiltinSerializersKt.CharArraySerializer());
        map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(double.class), BuiltinSerializersKt.serializer(DoubleCompanionObject.INSTANCE));
        map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(double[].class), BuiltinSerializersKt.DoubleArraySerializer());
        map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(float.class), BuiltinSerializersKt.serializer(FloatCompanionObject.INSTANCE));
        map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(float[].class), BuiltinSerializersKt.FloatArraySerializer());
        map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(long.class), BuiltinSerializersKt.serializer(LongCompanionObject.INSTANCE));
        map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(long[].class), BuiltinSerializersKt.LongArraySerializer());
        // Unsigned scalars are keyed by their Kotlin classes ULong, UInt, UShort and UByte, and
        // use each type's own Companion.
        map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ULong.class), BuiltinSerializersKt.serializer(ULong.Companion));
        map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(int.class), BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE));
        map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(int[].class), BuiltinSerializersKt.IntArraySerializer());
        map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UInt.class), BuiltinSerializersKt.serializer(UInt.Companion));
        map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(short.class), BuiltinSerializersKt.serializer(ShortCompanionObject.INSTANCE));
        map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(short[].class), BuiltinSerializersKt.ShortArraySerializer());
        map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UShort.class), BuiltinSerializersKt.serializer(UShort.Companion));
        // byte.class and byte[].class are separate keys, so a scalar and its array never share a
        // serializer.
        map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(byte.class), BuiltinSerializersKt.serializer(ByteCompanionObject.INSTANCE));
        map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(byte[].class), BuiltinSerializersKt.ByteArraySerializer());
        map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UByte.class), BuiltinSerializersKt.serializer(UByte.Companion));
        // Every key here is distinct, so no put overwrites an earlier serializer; adding a second
        // entry for the same class would replace the first.
        map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(boolean.class), BuiltinSerializersKt.serializer(BooleanCompanionObject.INSTANCE));
        map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(boolean[].class), BuiltinSerializersKt.BooleanArraySerializer());
        // Unit maps to a serializer for the Unit object itself, and Void maps to
        // NothingSerializer.
        map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Unit.class), BuiltinSerializersKt.serializer(Unit.INSTANCE));
        map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Void.class), BuiltinSerializersKt.NothingSerializer());

        // Each optional type is registered on its own so a missing class only skips that entry
        try {
            // lets javac accept the ClassNotFoundException handler
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // If Duration is absent at runtime, resolving the class literal throws
            // NoClassDefFoundError. That error is swallowed and the type has no converter.
            map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Duration.class), BuiltinSerializersKt.serializer(Duration.Companion));
        } catch (NoClassDefFoundError | ClassNotFoundException e) {
        }

        // ULongArray here, and UIntArray, UShortArray, UByteArray and Uuid below, use the same
        // guarded pattern as Duration.
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ULongArray.class), BuiltinSerializersKt.ULongArraySerializer());
        } catch (NoClassDefFoundError | ClassNotFoundException e) {
        }

        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // If UIntArray cannot be loaded, the ULongArray entry registered just above stays in
            // the map.
            map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UIntArray.class), BuiltinSerializersKt.UIntArraySerializer());
        } catch (NoClassDefFoundError | ClassNotFoundException e) {
        }

        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UShortArray.class), BuiltinSerializersKt.UShortArraySerializer());
        } catch (NoClassDefFoundError | ClassNotFoundException e) {
        }

        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UByteArray.class), BuiltinSerializersKt.UByteArraySerializer());
        } catch (NoClassDefFoundError | ClassNotFoundException e) {
        }

        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Uuid is the last optional entry; if it is missing, converters still holds every
            // earlier entry.
            map.put(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Uuid.class), BuiltinSerializersKt.serializer(Uuid.Companion));
        } catch (NoClassDefFoundError | ClassNotFoundException e) {
        }

        // converters is assigned only after every put, and build freezes the builder so it cannot
        // change afterwards; any error other than the caught ones during this block fails class
        // initialization.
        converters = kotlin.collections.MapsKt.build(map);
    }
}
