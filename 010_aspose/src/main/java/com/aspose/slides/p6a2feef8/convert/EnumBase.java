/*
 * Keeps one static registry from enum classes to their Result metadata and answers name, value,
 * definition, parse and format queries against it. Every lookup goes through getInfo, which loads
 * an unregistered class once so it can register itself, and fails if it still is not found. Each
 * constant map ties a long value to a name, so a value or a name can be tested or listed from
 * either side. Instance value and caption come from subclasses such as FlagEnum; the base versions
 * throw.
 */
package com.aspose.slides.p6a2feef8.convert;

import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.util.Collection;
import java.util.Set;

public abstract class EnumBase extends CloneableBase<EnumBase> {

    /**
     * Split character parse uses for combined names, so "A, B" yields the parts "A" and " B"
     * before trimming.
     */
    public final static char[] EnumSeparatorCharArray = new char[] {','};

    /**
     * Shared by every enum type and filled only through register, keyed by the class that
     * Result.getEnumClass returns, so lookups must pass that same class.
     */
    private static transient volatile EnumInfoMap registry = new EnumInfoMap();

    public static void register(Result info) {
        registry.put(info.getEnumClass(), info);
    }

    private static Result getInfo(Class<?> type) {
        // Force-load the class so its static initializer can register it.
        if (!registry.containsKey(type)) {
            try {
                Class.forName(type.getName());
            } catch (Exception ignored) {
            }

            // Still missing after loading means the class never called register, so no query for
            // it can be answered.
            if (!registry.containsKey(type))
                throw new IllegalStateException();
        }

        return registry.get(type);
    }

    private static EnumConstantMap getConstants(Class<?> type) {
        return getInfo(type).constants;
    }

    public static String getName(Class<?> type, long value) {
        return getInfo(type).getName(value);
    }

    public static long getValue(Class<?> type, String name) {
        return getInfo(type).getValue(name, false);
    }

    /**
     * Subclasses that carry a value override this; isDefined(Object) and format call it on
     * EnumBase arguments.
     */
    public long get_Value() {
        throw new ApplicationException("should be overrided");
    }

    public String get_Caption() {
        throw new ApplicationException("should be overrided");
    }

    public static Collection<String> getNames(Class<?> type) {
        return getConstants(type).values();
    }

    public static String[] getNames(TypeInfoBase enumType) {
        return getConstants(enumType.getJavaClass()).values().toArray(new String[0]);
    }

    /**
     * Values come from the constant map's key set, boxed as Long, so their order follows that
     * set's iteration.
     */
    public static ArrayUtil2 getValues(TypeInfoBase enumType) {
        Set<Long> set = getConstants(enumType.getJavaClass()).keySet();
        return ArrayUtil2.fromArray(set.toArray(new Long[set.size()]));
    }

    @Deprecated
    public static boolean isDefined(Class<?> type, long value) {
        return getConstants(type).containsKey(value);
    }

    public static boolean isDefined(TypeInfoBase enumType, long value) {
        return isDefined(enumType.getJavaClass(), value);
    }

    public static boolean isDefined(TypeInfoBase enumType, String value) {
        return getConstants(enumType.getJavaClass()).containsValue(value);
    }

    /**
     * Enum instances are checked by their long value, other numbers by longValue, so a Double of
     * 2.9 checks 2, and anything else is matched against the names.
     */
    public static boolean isDefined(TypeInfoBase enumType, Object value) {
        if (value instanceof EnumBase)
            return isDefined(enumType, ((EnumBase) value).get_Value());
        if (value instanceof Number)
            return isDefined(enumType, ((Number) value).longValue());
        return getConstants(enumType.getJavaClass()).containsValue(value);
    }

    /**
     * Not supported; only the TypeInfoBase overload formats.
     */
    public static String format(Class<?> enumType, long value, String format) {
        throw new NotSupportedException2();
    }

    public static String format(TypeInfoBase enumType, Object value, String format) {
        if (enumType == null)
            throw new ArgumentNullException3("enumType");
        if (!enumType.isEnum())
            throw new ArgumentException("Type provided must be an Enum.", "enumType");
        if (value == null)
            throw new ArgumentNullException3("value");
        if (format == null)
            throw new ArgumentNullException3("format");

        long result = 0;
        TypeInfoBase valueType = ValueConverter.getTypeInfo(value.getClass());
        TypeInfoBase enumUnderlyingType = EnumBase.getUnderlyingType(enumType);

        // An enum-typed value must be exactly enumType; its number is read through get_Value,
        // taken from a Long, or looked up by name when it is a String.
        if (valueType.isEnum()) {
            if (valueType != enumType)
                throw new ArgumentException(
                        StringHelper.format("Object must be the same type as the enum. The type passed in was '{0}'; the enum type was '{1}'.", valueType.toString(), enumType.toString()));

            if (value instanceof EnumBase)
                result = ((EnumBase) value).get_Value();
            else if (valueType.isSameType(ValueConverter.getTypeInfo(Long.class)) || valueType.isSameType(ValueConverter.getTypeInfo(long.class)))
                result = (long) value;
            else if (valueType.isSameType(ValueConverter.getTypeInfo(String.class)))
                result = EnumBase.getValue(enumType.getJavaClass(), (String) value);
        } else {
            // A non-enum value must be exactly the underlying type, so an Integer underlying type
            // rejects a Long of the same number.
            if (valueType != enumUnderlyingType)
                throw new ArgumentException(StringHelper.format(
                        "Enum underlying type and the object must be same type or object. Type passed in was '{0}'; the enum underlying type was '{1}'.", valueType.toString(), enumUnderlyingType.toString()));
            result = ObjectConverter.toInt64(value);
        }

        // Only one-character formats are accepted; an empty or longer string reaches the outer
        // default and throws FormatException.
        switch (format.length()) {
        case 1: {
            switch (format.charAt(0)) {
            case 'G':
            case 'g':
            case 'F':
            case 'f':
                // G and F both give the registered name for the value as getName resolves it.
                return EnumBase.getName(enumType.getJavaClass(), result);
            case 'D':
            case 'd':
                // D gives the plain decimal digits of result.
                return Int64Helper.format(result);
            case 'X':
            case 'x':
                // Boxed as the enum's underlying type, so the hex padding follows it.
                return EnumBase.toHexString(EnumBase.boxAs(enumUnderlyingType, result));
            default:
                throw new FormatException("Format String can be only \"G\", \"g\", \"X\", \"x\", \"F\", \"f\", \"D\" or \"d\".");
            }
        }
        default:
            throw new FormatException("Format String can be only \"G\", \"g\", \"X\", \"x\", \"F\", \"f\", \"D\" or \"d\".");
        }
    }

    /**
     * Narrows result to the box for the underlying type's code, dropping high bits: codes 5 and 6
     * give Byte, 7 gives Short, 8 and 9 give Integer, any other gives Long, so with code 7 the
     * value 65537 becomes Short 1.
     */
    private static Object boxAs(TypeInfoBase type, long value) {
        switch (TypeInfoBase.getTypeCode(type)) {
        case 5:
        case 6:
            return Byte.valueOf((byte) value);
        case 7:
            return Short.valueOf((short) value);
        case 8:
        case 9:
            return Integer.valueOf((int) value);
        default:
            return Long.valueOf(value);
        }
    }

    /**
     * Digit width grows with the code of the boxed value's class: two for 5 and 6, four for 7 and
     * 8, eight for 9 and 10, sixteen for 11 and 12; any other code throws.
     */
    private static String toHexString(Object value) {
        // dispatch on the type code of the value's type
        switch (TypeInfoBase.getTypeCode(ValueConverter.getTypeInfo(value.getClass()))) {
        case 5:
            return SByteHelper.format((Byte) value, "X2", null);
        case 6:
            return ByteHelper.toStringWithFormatAndProvider((Byte) value, "X2", null);
        case 7:
            return BrushStyle.format((Short) value, "X4", null);
        case 8:
            return ExtendedRecordData.format((Integer) value, "X4", null);
        case 9:
            return IntConverter.format((Integer) value, "X8", null);
        case 10:
            return TextRecord.format((Long) value, "X8", null);
        case 11:
            return Int64Helper.format((Long) value, "X16", null);
        case 12:
            return LongHelper.formatWithSpecStyle((Long) value, "X16", null);
        }
        throw new ApplicationException("Unknown enum type.");
    }

    public static long parse(Class<?> type, String value) {
        return parse(type, value, false);
    }

    public static long parse(Class<?> type, String value, Boolean ignoreCase) {
        String[] parsed = StringHelper.split(value, EnumSeparatorCharArray);

        // A single part that reads as an integer is returned as that number without checking it is
        // defined, so "42" gives 42, while "3000000000" exceeds int range and throws
        // OverflowException2.
        if (parsed.length == 1) {
            long[] result = new long[1];
            if (Int64Helper.tryParseWith(value, 7, null, result)) {
                if (result[0] <= Integer.MAX_VALUE && result[0] >= Integer.MIN_VALUE) {
                    return (int) result[0];
                } else {
                    throw new OverflowException2();
                }
            }
        }

        // Several parts, or one part that is not numeric, fall through to name lookup.
        long result = 0;
        Result info = getInfo(type);

        // Each trimmed name's value is added, not OR-ed, so "A, B" with A=1 and B=2 gives 3, and
        // "A, A" gives 2.
        for (String part : parsed)
            result += info.getValue(part.trim(), ignoreCase);

        return result;
    }

    public static long parse(TypeInfoBase enumType, String value) {
        return EnumBase.parse(enumType.getJavaClass(), value);
    }

    public static long parse(TypeInfoBase enumType, String value, Boolean ignoreCase) {
        return EnumBase.parse(enumType.getJavaClass(), value, ignoreCase);
    }

    /**
     * The numeric class recorded by the registered Result for this enum.
     */
    public static Class<? extends Number> getUnderlyingType(Class<?> type) {
        return getInfo(type).getUnderlineClass();
    }

    public static TypeInfoBase getUnderlyingType(TypeInfoBase enumType) {
        return ValueConverter.getTypeInfo(EnumBase.getUnderlyingType(enumType.getJavaClass()));
    }

    /**
     * Not supported for any input.
     */
    public static Object toObject(TypeInfoBase enumType, Object value) {
        throw new NotSupportedException2();
    }
    @Override
    public  void CloneTo(EnumBase enumBase) {
    }

    /**
     * Returns the same instance, so a clone shares all state with its source; CloneTo copies
     * nothing.
     */
    @Override
    public EnumBase Clone() {
        return this;
    }
}
