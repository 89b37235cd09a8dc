/*
 * Gathers static helpers that test a value against a class, cast it with null or an exception on
 * mismatch, substitute defaults for null, box primitives, render text, build empty typed arrays,
 * make instances through registered factories, and convert boxed numbers by a numeric source type
 * code. Most public methods forward to one core method each: as, cast, isInstance, coalesce,
 * areEqual, toText, newArray, register, toLong or toInt. Type tests and casts first map primitive
 * classes to their wrapper classes, so int.class matches a boxed Integer. The only shared state is
 * the factory map, written by register and read by newInstance, each under a lock on that map.
 */
package com.aspose.email.internal.types;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;

/**
 * Casts, boxing and numeric conversions in the style of the ported runtime.
 * The other TypeHelper, TypeCaster and TypeCast classes of the internal packages extend this one.
 * <p>
 * Numeric conversions take the value and the type code of its source type:
 * 3 Boolean, 4 Char, 5 SByte, 6 Byte, 7 Int16, 8 UInt16, 9 Int32, 10 UInt32, 11 Int64, 12 UInt64,
 * 13 Single, 14 Double. Unsigned sources are read as unsigned, floating sources are truncated.
 */
public class TypeHelper {

    /**
     * Keyed by the exact class passed to register, so a factory for a subclass does not serve its
     * parent; every read and write synchronizes on this map because HashMap itself is not thread
     * safe.
     */
    private static final Map<Class<?>, Object> factories = new HashMap<Class<?>, Object>();

    /**
     * Protected so the alias classes can extend it; all members are static and are reached through
     * any subclass name.
     */
    protected TypeHelper() {
    }

    // ---- casts that give null when the value is not of the type ----

    public static <T> T as(Object value, Class<T> type) {
        // isInstance is false for null, so a null value gives null without a cast; the unchecked
        // cast does nothing at runtime, and the test before it is what guarantees the type. For
        // example as(5, int.class) returns the Integer 5, because int.class is widened to
        // Integer.class.
        return isInstance(value, type) ? TypeHelper.<T>unchecked(value) : null;
    }

    /**
     * Each method from here through asArray forwards to as with no extra work, so each returns
     * null both for null input and for a value of another type.
     */
    public static <T> T tryCast(Object value, Class<T> type) {
        return as(value, type);
    }

    public static <T> T asType(Object value, Class<T> type) {
        return as(value, type);
    }

    public static <T> T safeCast(Object value, Class<T> type) {
        return as(value, type);
    }

    public static <T> T castAs(Object value, Class<T> type) {
        return as(value, type);
    }

    public static <T> T castOrNull(Object value, Class<T> type) {
        return as(value, type);
    }

    public static <T> T safe_cast(Object value, Class<T> type) {
        return as(value, type);
    }

    public static <T> T asArray(Object value, Class<T> type) {
        return as(value, type);
    }

    // ---- casts that throw when the value is not of the type ----

    public static <T> T cast(Object value, Class<T> type) {
        // A null value passes because a null reference fits any reference type; a non-null value
        // must be an instance of the type or of its wrapper, by the same test as isInstance.
        if (value == null || isInstance(value, type)) {
            return unchecked(value);
        }
        // value.getClass() cannot meet null here, since null already returned above; the message
        // names the runtime class and the requested class.
        throw new ClassCastException(value.getClass().getName() + " cannot be cast to " + type.getName());
    }

    /**
     * Each following Class-taking method through c forwards to cast and throws on a mismatch,
     * except asInstanceOf, which forwards to as and gives null instead.
     */
    public static <T> T castTo(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T castArray(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T unbox(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T unboxTo(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T unboxAs(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T unboxArray(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T castValue(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T convert(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T a(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T castUnchecked(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T toUDT(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T convertTo(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T convertNumber(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T convertValue(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T convertArray(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T toArray(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T msCastTo(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T unboxing(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T asInstanceOf(Object value, Class<T> type) {
        return as(value, type);
    }

    public static <T> T unboxCast(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T unboxValue(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T castObject(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T castType(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T typeCast(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T toTypedArray(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T toArrayOf(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T convertToBoxed(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T c(Object value, Class<T> type) {
        return cast(value, type);
    }

    /** The value itself, or the default of the type when the value is null. */
    public static <T> T defaultValue(Object value, Class<T> type) {
        // No type test is made here: a non-null value is returned as it is, and a null gives the
        // zero value, so defaultValue(null, int.class) gives Integer 0 while defaultValue(null,
        // Integer.class) gives null.
        return value != null ? TypeHelper.<T>unchecked(value) : defaultValueOf(type);
    }

    @SuppressWarnings("unchecked")
    private static <T> T unchecked(Object value) {
        // The cast to T is erased and checks nothing, so a value of the wrong type only fails
        // where the caller assigns or uses the result.
        return (T) value;
    }

    // ---- type tests ----

    public static boolean isInstance(Object value, Class<?> type) {
        // Class.isInstance on a primitive class is false for every value, so the wrapper is used
        // instead: isInstance(7, int.class) tests Integer.class and is true. A null type with a
        // non-null value throws NullPointerException, since wrapperOf hands the null back.
        return value != null && wrapperOf(type).isInstance(value);
    }

    /**
     * Each boolean test below through iteratorImplements forwards to isInstance, except
     * isExactType and isAssignable, which have their own rules.
     */
    public static boolean isInstanceOf(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean is(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean isType(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean isOfType(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean canCast(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean b(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean iteratorIs(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean canConvert(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean tryCastCheck(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    /** True when the value's class is exactly the type, not a subclass of it. */
    public static boolean isExactType(Object value, Class<?> type) {
        // Compares class identity after wrapping, so isExactType(7, int.class) is true but
        // isExactType(7, Number.class) is false, though 7 is a Number.
        return value != null && value.getClass() == wrapperOf(type);
    }

    public static boolean canCastTo(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean implementsType(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean implementsInterface(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean iteratorImplements(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    /** A class argument is tested for assignability to type, any other value for being an instance of it. */
    public static boolean isAssignable(Object value, Class<?> type) {
        // Both sides are wrapped, so isAssignable(int.class, Integer.class) and
        // isAssignable(String.class, Object.class) are true. A Class value is never treated as an
        // instance here: isAssignable(String.class, Class.class) asks whether Class is assignable
        // from String and gives false.
        if (value instanceof Class) {
            return wrapperOf(type).isAssignableFrom(wrapperOf((Class<?>) value));
        }
        return isInstance(value, type);
    }

    // ---- null coalescing ----

    public static <T> T coalesce(T value, T defaultValue) {
        // Only null triggers the fallback; an empty string or zero is kept, and the fallback may
        // itself be null. The methods through getFromNullableBoolean, and convertOrDefault,
        // firstNonNull and nullCoalesce further down, all forward here.
        return value != null ? value : defaultValue;
    }

    public static <T> T orDefault(T value, T defaultValue) {
        return coalesce(value, defaultValue);
    }

    public static <T> T valueOrDefault(T value, T defaultValue) {
        return coalesce(value, defaultValue);
    }

    public static <T> T castOrDefault(T value, T defaultValue) {
        return coalesce(value, defaultValue);
    }

    public static <T> T asOrDefault(T value, T defaultValue) {
        return coalesce(value, defaultValue);
    }

    public static <T> T defaultIfNull(T value, T defaultValue) {
        return coalesce(value, defaultValue);
    }

    public static <T> T getFromNullableBoolean(T value, T defaultValue) {
        return coalesce(value, defaultValue);
    }

    // ---- object identity and equality ----

    /** True when both are the same object (or both null). */
    public static boolean referenceEquals(Object a, Object b) {
        // Identity only: two equal but distinct String objects give false. Each method through the
        // two-Object b compares the same way.
        return a == b;
    }

    public static boolean isSameReference(Object a, Object b) {
        return a == b;
    }

    public static boolean isSame(Object a, Object b) {
        return a == b;
    }

    public static boolean refEquals(Object a, Object b) {
        return a == b;
    }

    public static boolean equalsRef(Object a, Object b) {
        return a == b;
    }

    public static boolean isNull(Object a, Object b) {
        return a == b;
    }

    /**
     * This b takes two Objects while the earlier b takes an Object and a Class; a call whose
     * second argument is a Class resolves to the Class overload, as the more specific one, and so
     * runs the instance test instead of identity.
     */
    public static boolean b(Object a, Object b) {
        return a == b;
    }

    /** True when both are null or a equals b. */
    public static boolean areEqual(Object a, Object b) {
        // The identity test covers two nulls and the same object; otherwise the equals of a
        // decides, so the order of arguments matters when a class's equals is not symmetric. A
        // null a with a non-null b gives false without calling equals.
        return a == b || (a != null && a.equals(b));
    }

    public static boolean equals(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean objectEquals(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean objectsEqual(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean valuesEqual(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean valueEquals(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean stringEquals(Object a, Object b) {
        return areEqual(a, b);
    }

    /**
     * The negation of areEqual, so notEqual(null, null) is false and notEqual(null, "x") is true.
     */
    public static boolean notEqual(Object a, Object b) {
        return !areEqual(a, b);
    }

    public static boolean same(Object a, Object b) {
        return areEqual(a, b);
    }

    /** Arrays compare element by element. */
    public static boolean arrayEquals(Object a, Object b) {
        // deepEquals compares arrays element by element, including primitive and nested arrays,
        // and falls back to equals for values that are not arrays.
        return java.util.Objects.deepEquals(a, b);
    }

    public static <T> T requireNonNull(T value, String message) {
        // Gives back the same reference, so a check can wrap an argument inline; a null message
        // gives an exception with no detail text.
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        return requireNonNull(value, message);
    }

    public static void suppressFinalize(Object value) {
        // finalization is left to the Java runtime
    }

    public static <T> T convertOrDefault(T value, T defaultValue) {
        return coalesce(value, defaultValue);
    }

    public static <T> T firstNonNull(T value, T defaultValue) {
        return coalesce(value, defaultValue);
    }

    public static <T> T nullCoalesce(T value, T defaultValue) {
        return coalesce(value, defaultValue);
    }

    // ---- boxing ----

    public static Object box(Object value) {
        // The boxing methods that take Object hand back their argument unchanged; a primitive
        // argument is already boxed by the compiler at the call site.
        return value;
    }

    public static Object cast(Object value) {
        return value;
    }

    public static Object a(Object value) {
        return value;
    }

    /**
     * The primitive-taking overloads box through valueOf, which may hand back cached instances for
     * small values, so results should be compared with equals, not identity.
     */
    public static Object boxInt(int value) {
        return Integer.valueOf(value);
    }

    public static Object boxLong(long value) {
        return Long.valueOf(value);
    }

    public static Object boxByte(byte value) {
        return Byte.valueOf(value);
    }

    public static Object boxChar(char value) {
        return Character.valueOf(value);
    }

    public static Object boxBoolean(Object value) {
        return value;
    }

    public static Object boxDouble(double value) {
        return Double.valueOf(value);
    }

    public static Object boxEnum(Object value) {
        return value;
    }

    public static Object boxStruct(Object value) {
        return value;
    }

    public static Object boxGuid(Object value) {
        return value;
    }

    public static Object boxDateTime(Object value) {
        return value;
    }

    public static Object toObject(Object value) {
        return value;
    }

    public static Object asObject(Object value) {
        return value;
    }

    public static Object asIComparable(Object value) {
        return value;
    }

    public static Object valueOf(Object value) {
        return value;
    }

    public static Object toInteger(Object value) {
        return value;
    }

    public static Object boxValue(Object value) {
        return value;
    }

    public static Object wrap(Object value) {
        return value;
    }

    public static Object fromInt(int value) {
        return Integer.valueOf(value);
    }

    public static Object fromLong(long value) {
        return Long.valueOf(value);
    }

    public static Object fromBoolean(boolean value) {
        return Boolean.valueOf(value);
    }

    public static Object boxed(Object value) {
        return value;
    }

    public static Object boxFloat(Object value) {
        return value;
    }

    public static Object boxSingle(Object value) {
        return value;
    }

    public static Object boxInt32(Object value) {
        return value;
    }

    public static Object unwrap(Object value) {
        return value;
    }

    public static Object boxing(Object value) {
        return value;
    }

    public static Object enumToObject(Object value) {
        return value;
    }

    public static Object to_Object(Object value) {
        return value;
    }

    public static Object boxObject(Object value) {
        return value;
    }

    public static Object toEnumValue(Object value) {
        return value;
    }

    public static Integer wrapInt(int value) {
        return Integer.valueOf(value);
    }

    public static Integer boxInteger(int value) {
        return Integer.valueOf(value);
    }

    public static Object castInt(int value) {
        return Integer.valueOf(value);
    }

    /**
     * Masking with 0xFF reads the byte as unsigned: (byte) -1 becomes Integer 255 and (byte) 0x80
     * becomes 128.
     */
    public static Object toUnsignedByte(byte value) {
        return Integer.valueOf(value & 0xFF);
    }

    /** A byte read as unsigned (0..255), boxed. */
    public static Object fromByte(byte value) {
        return Integer.valueOf(value & 0xFF);
    }

    // ---- text of a value (enum codes print as their number) ----

    public static String toText(Object value) {
        // String.valueOf gives "null" for a null reference instead of throwing; each text method
        // taking one Object forwards here and so behaves the same.
        return String.valueOf(value);
    }

    public static String enumToString(Object value) {
        return toText(value);
    }

    public static String toName(Object value) {
        return toText(value);
    }

    public static String valueName(Object value) {
        return toText(value);
    }

    public static String toStringValue(Object value) {
        return toText(value);
    }

    public static String toDisplayString(Object value) {
        return toText(value);
    }

    public static String toEnumString(Object value) {
        return toText(value);
    }

    public static String formatResponseCode(Object value) {
        return toText(value);
    }

    public static String describe(Object value) {
        return toText(value);
    }

    public static String getName(Object value) {
        return toText(value);
    }

    public static String convertToString(Object value) {
        return toText(value);
    }

    public static String toValue(Object value) {
        return toText(value);
    }

    public static String convert(Object value) {
        return toText(value);
    }

    public static String asString(Object value) {
        return toText(value);
    }

    public static String intToString(int value) {
        return Integer.toString(value);
    }

    public static String charToString(char value) {
        return String.valueOf(value);
    }

    /** The character code as upper-case hex digits. */
    public static String toHex(char value) {
        // toHexString writes no leading zeros, so char 0x0A gives "A" and char 0x1F4 gives "1F4".
        return Integer.toHexString(value).toUpperCase();
    }

    /** A byte read as unsigned (0..255). */
    public static String byteToString(byte value) {
        // (byte) -56 gives "200", not "-56".
        return Integer.toString(value & 0xFF);
    }

    public static String longToString(long value) {
        return Long.toString(value);
    }

    public static String typeName(Object value) {
        return toText(value);
    }

    public static String formatCode(Object value) {
        return toText(value);
    }

    public static String toString(Object value) {
        return toText(value);
    }

    public static String describeNumber(Object value) {
        return toText(value);
    }

    public static String nameOf(Object value) {
        return toText(value);
    }

    public static String enumName(Object value) {
        return toText(value);
    }

    public static String toEnumName(Object value) {
        return toText(value);
    }

    public static String toIntString(Object value) {
        return toText(value);
    }

    public static String toDateTimeString(Object value) {
        return toText(value);
    }

    public static String describeValue(Object value) {
        return toText(value);
    }

    public static String stringOf(Object value) {
        return toText(value);
    }

    public static String formatInt(Object value) {
        return toText(value);
    }

    public static String formatNumber(Object value) {
        return toText(value);
    }

    public static String toStringOf(Object value) {
        return toText(value);
    }

    public static String toResponseCodeName(Object value) {
        return toText(value);
    }

    public static String convertResponseCode(Object value) {
        return toText(value);
    }

    public static String describeInt(Object value) {
        return toText(value);
    }

    public static String toTypeName(Object value) {
        return toText(value);
    }

    public static String valueToString(Object value) {
        return toText(value);
    }

    public static String formatDouble(Object value) {
        return toText(value);
    }

    public static String formatFloat(Object value) {
        return toText(value);
    }

    public static String stringify(Object value) {
        return toText(value);
    }

    public static String format(Object value) {
        return toText(value);
    }

    // ---- type objects ----

    public static <T> Class<T> typeOf(Class<T> type) {
        // With a Class literal this overload is chosen and returns the class unchanged; only when
        // the argument is typed as Object is the other overload chosen, so typeOf((Object)
        // String.class) gives Class.class.
        return type;
    }

    public static Class<?> typeOf(Object value) {
        // Null gives null; otherwise the runtime class, so an Object variable holding an Integer
        // gives Integer.class. The Object overloads below through getClass forward here.
        return value == null ? null : value.getClass();
    }

    public static <T> Class<T> getType(Class<T> type) {
        return type;
    }

    public static Class<?> getType(Object value) {
        return typeOf(value);
    }

    public static Class<?> getTypeOf(Object value) {
        return typeOf(value);
    }

    public static Class<?> getTypeName(Object value) {
        return typeOf(value);
    }

    public static Class<?> getTypeInfo(Object value) {
        return typeOf(value);
    }

    public static Class<?> getValueType(Object value) {
        return typeOf(value);
    }

    public static Class<?> getClass(Object value) {
        return typeOf(value);
    }

    public static <T> Class<T> toType(Class<T> type) {
        return type;
    }

    public static <T> Class<T> fromClass(Class<T> type) {
        return type;
    }

    public static <T> Class<T> classOf(Class<T> type) {
        return type;
    }

    /**
     * Returns the class unchanged, like every Class-taking, Class-returning method through
     * ofClass.
     */
    public static <T> Class<T> cast(Class<T> type) {
        return type;
    }

    public static <T> Class<T> a(Class<T> type) {
        return type;
    }

    public static <T> Class<T> asType(Class<T> type) {
        return type;
    }

    public static <T> Class<T> toEnumType(Class<T> type) {
        return type;
    }

    public static <T> Class<T> toJavaClass(Class<T> type) {
        return type;
    }

    public static <T> Class<T> toRawType(Class<T> type) {
        return type;
    }

    public static <T> Class<T> toClrType(Class<T> type) {
        return type;
    }

    public static <T> Class<T> getTypeOf(Class<T> type) {
        return type;
    }

    public static <T> Class<T> resolveType(Class<T> type) {
        return type;
    }

    public static <T> Class<T> resolve(Class<T> type) {
        return type;
    }

    public static <T> Class<T> toClass(Class<T> type) {
        return type;
    }

    public static <T> Class<T> getNativeType(Class<T> type) {
        return type;
    }

    public static <T> Class<T> getEnumType(Class<T> type) {
        return type;
    }

    public static <T> Class<T> toTypeInfo(Class<T> type) {
        return type;
    }

    public static <T> Class<T> typeToken(Class<T> type) {
        return type;
    }

    public static <T> Class<T> enumType(Class<T> type) {
        return type;
    }

    public static <T> Class<T> toJavaType(Class<T> type) {
        return type;
    }

    public static <T> Class<T> ofClass(Class<T> type) {
        return type;
    }

    /** The primitive class of a wrapper class (int for Integer), the class itself if primitive, else null. */
    public static Class<?> getPrimitiveType(Class<?> type) {
        // Null and primitive classes, void.class included, pass through unchanged.
        if (type == null || type.isPrimitive()) {
            return type;
        }
        // Checks each listed primitive's wrapper, so Integer.class gives int.class; void is not
        // listed, so Void.class gives null, as does a class like String.class that wraps nothing.
        for (Class<?> p : new Class<?>[] {int.class, long.class, boolean.class, byte.class, char.class, short.class, float.class, double.class}) {
            if (wrapperOf(p) == type) {
                return p;
            }
        }
        return null;
    }

    // ---- arrays ----

    public static <T> T[] newArray(Class<T> elementType) {
        // The one-argument array methods through arrayClassOf all give a zero-length array whose
        // runtime component type is the element class.
        return newArray(elementType, 0);
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] newArray(Class<T> elementType, int length) {
        // Array.newInstance builds an array whose runtime component type is elementType, which is
        // what lets the cast to T[] hold; a negative length throws NegativeArraySizeException.
        return (T[]) Array.newInstance(elementType, length);
    }

    public static <T> T[] createArray(Class<T> elementType) {
        return newArray(elementType, 0);
    }

    public static <T> T[] arrayTypeOf(Class<T> elementType) {
        return newArray(elementType, 0);
    }

    public static <T> T[] emptyArray(Class<T> elementType) {
        return newArray(elementType, 0);
    }

    public static <T> T[] arrayOf(Class<T> elementType) {
        return newArray(elementType, 0);
    }

    public static <T> T[] classToken(Class<T> elementType) {
        return newArray(elementType, 0);
    }

    public static <T> T[] arrayType(Class<T> elementType) {
        return newArray(elementType, 0);
    }

    public static <T> T[] arrayClassOf(Class<T> elementType) {
        return newArray(elementType, 0);
    }

    // ---- instances and factories ----

    /** Keeps the factory that makes default instances of the given value type. */
    public static void register(Class<?> type, Object factory) {
        // A second registration for the same class replaces the first; a null factory is stored
        // but then reads back as no factory.
        synchronized (factories) {
            factories.put(type, factory);
        }
    }

    /**
     * registerFactory, registerDefault and the Class-taking a all forward to register with no
     * change.
     */
    public static void registerFactory(Class<?> type, Object factory) {
        register(type, factory);
    }

    public static void registerDefault(Class<?> type, Object factory) {
        register(type, factory);
    }

    public static void a(Class<?> type, Object factory) {
        register(type, factory);
    }

    /**
     * Gives null when nothing is registered for exactly this class; no superclass or interface is
     * looked up.
     */
    public static Object getFactory(Class<?> type) {
        synchronized (factories) {
            return factories.get(type);
        }
    }

    /**
     * A new instance of the type: made by the factory registered for it (through the one public method
     * without parameters that the factory declares), else by the type's constructor without parameters.
     */
    public static <T> T newInstance(Class<T> type) {
        try {
            Object factory = getFactory(type);
            if (factory != null) {
                // Only methods declared by the factory's own class are searched, not inherited or
                // default methods, and getDeclaredMethods gives no fixed order, so the first
                // qualifying public method found is the one called.
                for (java.lang.reflect.Method m : factory.getClass().getDeclaredMethods()) {
                    if (m.getParameterCount() == 0 && java.lang.reflect.Modifier.isPublic(m.getModifiers())
                            && m.getReturnType() != void.class) {
                        // Needed when the factory's class is not itself public, such as a nested
                        // or anonymous class, where a reflective call to its public method would
                        // otherwise be refused.
                        m.setAccessible(true);
                        // The result is not checked against the type; an exception thrown inside
                        // the factory method arrives as InvocationTargetException and is wrapped
                        // below.
                        return TypeHelper.<T>unchecked(m.invoke(factory));
                    }
                }
            }
            // Reached when no factory is registered or it declares no qualifying method; a class
            // without a no-argument constructor, a primitive class or an abstract class throws a
            // reflective exception, turned into IllegalStateException below.
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // Every reflective failure, including an exception thrown by the factory method or
            // constructor, becomes an unchecked exception naming the class, with the original as
            // its cause.
            throw new IllegalStateException("cannot create an instance of " + type.getName(), e);
        }
    }

    /**
     * Both getDefaultValue and createInstance give the zero value rather than a new object, so
     * createInstance(StringBuilder.class) returns null.
     */
    public static <T> T getDefaultValue(Class<T> type) {
        return defaultValueOf(type);
    }

    public static <T> T createInstance(Class<T> type) {
        return defaultValueOf(type);
    }

    /** The value a field of the type holds before it is set: zero, false or null. */
    @SuppressWarnings("unchecked")
    public static <T> T defaultValueOf(Class<T> type) {
        // Reference types, wrappers such as Integer.class included, give null; only primitive
        // classes have a non-null default.
        if (type == null || !type.isPrimitive()) {
            return null;
        }
        if (type == boolean.class) {
            return (T) Boolean.FALSE;
        }
        if (type == char.class) {
            return (T) Character.valueOf('\0');
        }
        if (type == byte.class) {
            return (T) Byte.valueOf((byte) 0);
        }
        if (type == short.class) {
            return (T) Short.valueOf((short) 0);
        }
        if (type == int.class) {
            return (T) Integer.valueOf(0);
        }
        if (type == long.class) {
            return (T) Long.valueOf(0L);
        }
        if (type == float.class) {
            return (T) Float.valueOf(0f);
        }
        if (type == double.class) {
            return (T) Double.valueOf(0d);
        }
        // Reached only for void.class, the one primitive class not tested above.
        return null;
    }

    // ---- numeric conversions by source type code ----

    /** Size in bytes of the primitive type with the given type code. */
    public static int sizeOf(int typeCode) {
        // Accepts codes 3 through 15; code 15 gives 16 bytes, and any other code, such as 0 or 16,
        // throws IllegalArgumentException.
        switch (typeCode) {
            case 3:
            case 5:
            case 6:
                return 1;
            case 4:
            case 7:
            case 8:
                return 2;
            case 9:
            case 10:
            case 13:
                return 4;
            case 11:
            case 12:
            case 14:
                return 8;
            case 15:
                return 16;
            default:
                throw new IllegalArgumentException("type code " + typeCode);
        }
    }

    /** The integral value of a boxed number, read as its source type (unsigned types give their unsigned value). */
    public static long toLong(Object value, int typeCode) {
        // The box must suit the code: a Long under code 3 throws ClassCastException from the
        // Boolean cast, and a null value throws NullPointerException.
        switch (typeCode) {
            case 3:
                return ((Boolean) value).booleanValue() ? 1L : 0L;
            case 4:
                // Under code 4 either a Character or any Number is taken, so a char and its
                // numeric code give the same result.
                return value instanceof Character ? ((Character) value).charValue() : ((Number) value).longValue();
            case 6:
                // Masking reads the low bits as unsigned: a Byte -1 under code 6 gives 255, a
                // Short -1 under code 8 gives 65535, and an Integer -1 under code 10 gives
                // 4294967295.
                return ((Number) value).longValue() & 0xFFL;
            case 8:
                return ((Number) value).longValue() & 0xFFFFL;
            case 10:
                return ((Number) value).longValue() & 0xFFFFFFFFL;
            case 13:
            case 14: {
                double d = ((Number) value).doubleValue();
                // NaN and infinities give 0; other values truncate toward zero and clamp to the
                // long range by Java's cast, so 2.9 gives 2, -2.9 gives -2 and 1e30 gives
                // Long.MAX_VALUE.
                return Double.isNaN(d) || Double.isInfinite(d) ? 0L : (long) d;
            }
            case 5:
            case 7:
            case 9:
            case 11:
            case 12:
            case 15:
                // These codes take longValue as it is; a code 12 value at or above 2^63 keeps its
                // 64 bits and so reads negative here.
                return ((Number) value).longValue();
            default:
                // An unknown code throws ClassCastException here, where sizeOf throws
                // IllegalArgumentException.
                throw new ClassCastException("type code " + typeCode);
        }
    }

    /**
     * Each method from here through convertToLong forwards to toLong, except encodeDouble and
     * doubleToBytes, which keep only 32 bits through toUInt32.
     */
    public static long cast(Object value, int typeCode) {
        return toLong(value, typeCode);
    }

    public static long castToLong(Object value, int typeCode) {
        return toLong(value, typeCode);
    }

    public static long castLong(Object value, int typeCode) {
        return toLong(value, typeCode);
    }

    public static long toInt64(Object value, int typeCode) {
        return toLong(value, typeCode);
    }

    public static long round(Object value, int typeCode) {
        return toLong(value, typeCode);
    }

    public static long castToUInt64(Object value, int typeCode) {
        return toLong(value, typeCode);
    }

    public static long unboxToUInt64(Object value, int typeCode) {
        return toLong(value, typeCode);
    }

    public static long roundToLong(Object value, int typeCode) {
        return toLong(value, typeCode);
    }

    public static long castNumeric(Object value, int typeCode) {
        return toLong(value, typeCode);
    }

    public static long getBits(Object value, int typeCode) {
        return toLong(value, typeCode);
    }

    public static long shiftLeft(Object value, int typeCode) {
        return toLong(value, typeCode);
    }

    public static long shiftLeftObject(Object value, int typeCode) {
        return toLong(value, typeCode);
    }

    public static long mulToLong(Object value, int typeCode) {
        return toLong(value, typeCode);
    }

    /** The value as an unsigned 32-bit number, for writers that take it as a long. */
    public static long encodeDouble(Object value, int typeCode) {
        // Keeps the low 32 bits unsigned: an Integer -1 under code 9 gives 4294967295.
        return toUInt32(value, typeCode);
    }

    public static long doubleToBytes(Object value, int typeCode) {
        return toUInt32(value, typeCode);
    }

    public static long shiftRight(Object value, int typeCode) {
        return toLong(value, typeCode);
    }

    public static long unboxLong(Object value, int typeCode) {
        return toLong(value, typeCode);
    }

    public static long shift(Object value, int typeCode) {
        return toLong(value, typeCode);
    }

    public static long unboxToInt64(Object value, int typeCode) {
        return toLong(value, typeCode);
    }

    public static long toLongValue(Object value, int typeCode) {
        return toLong(value, typeCode);
    }

    public static long unboxCast(Object value, int typeCode) {
        return toLong(value, typeCode);
    }

    public static long toUInt64(Object value, int typeCode) {
        return toLong(value, typeCode);
    }

    public static long castToInt64(Object value, int typeCode) {
        return toLong(value, typeCode);
    }

    public static long convertToLong(Object value, int typeCode) {
        return toLong(value, typeCode);
    }

    public static int toUInt16(Object value, int typeCode) {
        // Keeps the low 16 bits unsigned: an Integer -1 under code 9 gives 65535, and 70000 gives
        // 4464.
        return (int) (toLong(value, typeCode) & 0xFFFF);
    }

    public static int castToUInt16(Object value, int typeCode) {
        return (int) (toLong(value, typeCode) & 0xFFFF);
    }

    public static short toInt16(Object value, int typeCode) {
        // Narrowing keeps the low 16 bits as signed, so 40000 under code 9 gives -25536.
        return (short) toLong(value, typeCode);
    }

    public static short toShort(Object value, int typeCode) {
        return (short) toLong(value, typeCode);
    }

    public static char toChar(Object value, int typeCode) {
        // The low 16 bits as an unsigned char, so an Integer 65 under code 9 gives 'A'.
        return (char) toLong(value, typeCode);
    }

    public static char convertToChar(Object value, int typeCode) {
        return (char) toLong(value, typeCode);
    }

    public static double toDouble(Object value, int typeCode) {
        // Floating codes keep their fraction; other codes go through toLong first, so a Double 2.5
        // passed under code 9 gives 2.0.
        if (typeCode == 13 || typeCode == 14) {
            return ((Number) value).doubleValue();
        }
        // Under code 12 a negative long stands for a value of 2^63 or more; an unsigned shift
        // halves it, doubling restores the size, and the low bit is added back, so -1L gives 2^64
        // - 1 rounded to the double 1.8446744073709552E19.
        return typeCode == 12 && ((Number) value).longValue() < 0
                ? (double) (((Number) value).longValue() >>> 1) * 2.0 + (((Number) value).longValue() & 1L)
                : (double) toLong(value, typeCode);
    }

    public static double castToDouble(Object value, int typeCode) {
        return toDouble(value, typeCode);
    }

    public static float toFloat(Object value, int typeCode) {
        // Converted to double first and then rounded to float, so 16777217 under code 9 gives
        // 1.6777216E7.
        return (float) toDouble(value, typeCode);
    }

    public static long toUInt32(Object value, int typeCode) {
        // The result always lies in 0 to 4294967295, whatever the sign of the source.
        return toLong(value, typeCode) & 0xFFFFFFFFL;
    }

    public static long castToUInt32(Object value, int typeCode) {
        return toUInt32(value, typeCode);
    }

    public static int toInt(Object value, int typeCode) {
        // Keeps the low 32 bits as signed: a Long 4294967295 under code 11 gives -1, and a Double
        // 3e9 under code 14 becomes 3000000000 and then -1294967296.
        return (int) toLong(value, typeCode);
    }

    /**
     * Each int method from here through changeType forwards to toInt.
     */
    public static int toInt32(Object value, int typeCode) {
        return toInt(value, typeCode);
    }

    public static int castToInt(Object value, int typeCode) {
        return toInt(value, typeCode);
    }

    public static int castToInt32(Object value, int typeCode) {
        return toInt(value, typeCode);
    }

    public static int convertToInt(Object value, int typeCode) {
        return toInt(value, typeCode);
    }

    public static int doubleToInt(Object value, int typeCode) {
        return toInt(value, typeCode);
    }

    public static int d(Object value, int typeCode) {
        return toInt(value, typeCode);
    }

    public static int convert(Object value, int typeCode) {
        return toInt(value, typeCode);
    }

    public static int unbox(Object value, int typeCode) {
        return toInt(value, typeCode);
    }

    public static int castValue(Object value, int typeCode) {
        return toInt(value, typeCode);
    }

    public static int decodeDouble(Object value, int typeCode) {
        return toInt(value, typeCode);
    }

    public static int formatLong(Object value, int typeCode) {
        return toInt(value, typeCode);
    }

    public static int castNumber(Object value, int typeCode) {
        return toInt(value, typeCode);
    }

    public static int castTo(Object value, int typeCode) {
        return toInt(value, typeCode);
    }

    public static int rightShift(Object value, int typeCode) {
        return toInt(value, typeCode);
    }

    public static int convertTo(Object value, int typeCode) {
        return toInt(value, typeCode);
    }

    public static int changeType(Object value, int typeCode) {
        return toInt(value, typeCode);
    }

    /** The text of a value of the given source type; a char code gives the character. */
    public static String convertToString(Object value, int typeCode) {
        // Under code 4 a numeric code prints as its character, so an Integer 65 gives "A"; other
        // codes print the box's own text, so a Byte -1 under code 6 gives "-1", not 255.
        return typeCode == 4 ? String.valueOf((char) toLong(value, typeCode)) : toText(value);
    }

    public static byte toByte(Object value) {
        // The code comes from the box's class, not from the caller: an Integer, Short, Byte or
        // Long is read as code 11, signed, and the result keeps the low 8 bits, so Integer 300
        // gives 44.
        return (byte) toLong(value, codeOf(value));
    }

    public static int toInt32(Object value) {
        // Same inference: a Double 3.7 gives 3, a Boolean true gives 1, and a Character gives its
        // code.
        return (int) toLong(value, codeOf(value));
    }

    public static byte toByte(Object value, int typeCode) {
        return (byte) toLong(value, typeCode);
    }

    /**
     * Keeps the low 8 bits of the code-based read, as toByte with a code does.
     */
    public static byte castToByte(Object value, int typeCode) {
        return toByte(value, typeCode);
    }

    /** The type code of a boxed value, as used by the conversions above. */
    private static int codeOf(Object value) {
        // Float shares code 14 with Double, which toLong treats the same as 13. Any other value,
        // such as a String, falls to code 11 and then throws ClassCastException at the Number
        // cast.
        if (value instanceof Boolean) {
            return 3;
        }
        if (value instanceof Character) {
            return 4;
        }
        if (value instanceof Double || value instanceof Float) {
            return 14;
        }
        return 11;
    }

    private static Class<?> wrapperOf(Class<?> type) {
        // Null and reference classes pass through unchanged, so a null type stays null for the
        // caller.
        if (type == null || !type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == byte.class) {
            return Byte.class;
        }
        if (type == char.class) {
            return Character.class;
        }
        if (type == short.class) {
            return Short.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        // Reached only for void.class, which is given its wrapper Void.
        return Void.class;
    }
}
