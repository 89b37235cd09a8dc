package com.aspose.email.system;

import com.aspose.email.internal.reflection.TypeResolver;
import com.aspose.email.internal.util.SByteFormatter;
import com.aspose.email.internal.util.ByteFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.SystemType;
import com.aspose.email.internal.util.UShortFormatter;
import com.aspose.email.internal.util.LongFormatter;
import com.aspose.email.internal.util.ULongFormatter;
import com.aspose.email.internal.util.ShortFormatter;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.LongUtils;
import com.aspose.email.internal.util.ObjectConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.OverflowException;

import java.util.Collection;
import java.util.Set;

/**
 * Provides the base class for enumerations.
 */
public abstract class Enum extends ValueType<Enum> {
    public static final char[] EnumSeparatorCharArray = new char[]{','};
    private static transient volatile Enum$EnumMap registry = new Enum$EnumMap();

    @Override
    public void CloneTo(Enum result) {
    }

    @Override
    public Enum Clone() {
        return this;
    }

    public static void register(Enum$AbstractEnum o) {
        registry.put(o.getEnumClass(), o);
    }

    private static Enum$AbstractEnum findAbstractEnum(final Class<?> clazz) {
        if (!registry.containsKey(clazz)) {
            try {
                Class.forName(clazz.getName());
            } catch (Exception e) {
                // loading the class runs its static initializer, which is expected to register it
            }
            if (!registry.containsKey(clazz)) {
                throw new IllegalStateException();
            }
        }
        return registry.get(clazz);
    }

    private static Enum$AbstractEnum$ConstantMap getConstantMap(final Class<?> clazz) {
        return findAbstractEnum(clazz).constants;
    }

    public static String getName(final Class<?> enumClass, final long value) {
        return findAbstractEnum(enumClass).getName(value);
    }

    public static long getValue(final Class<?> enumClass, final String name) {
        return findAbstractEnum(enumClass).getValue(name, false);
    }

    public long get_Value() {
        throw new InvalidOperationException(Strings$WebProxy.decode(""));
    }

    public String get_Caption() {
        throw new InvalidOperationException(Strings$TimeSpan.decode(""));
    }

    /**
     * <summary>
     * Retrieves the string names of the constants in a specified enumeration.
     * </summary>
     */
    public static Collection<String> getNames(final Class<?> enumClass)
    {
        return getConstantMap(enumClass).values();
    }

    /** <summary>
     Retrieves an array of the string names of the constants in a specified enumeration.
     </summary>
     <param name = "enumType" type = "System.Type">
     An enumeration type.
     </param>
     <returns type = "Array">
     A string array of the names of the constants in enumType.
     </returns>
     */
    public static String[] getNames(final SystemType enumType) {
        return getConstantMap(enumType.getRuntimeClass()).values().toArray(new String[0]);
    }

    /** <summary>  Retrieves an array of the values of the constants in a specified enumeration. </summary>
     <param name = "enumType" type = "System.Type">An enumeration type.</param>
     <returns type="Array">An array that contains the values of the constants in enumType.</returns>
     */
    public static Array getValues(final SystemType enumType) {
        final Set<Long> set = getConstantMap(enumType.getRuntimeClass()).keySet();
        return Array.boxing(set.toArray(new Long[set.size()]));
    }

    /** <summary>
     Returns an indication whether a constant with a specified value exists in a specified enumeration.
     </summary>
     <param name = "enumClass">
     An enumeration class.
     </param>
     <param name = "value" type = "long">
     The value of a constant in enumClass.
     </param>
     <returns type = "bool">
     True if a constant in enumClass has a value equal to value; otherwise false.
     </returns>
     */
    @Deprecated
    public static boolean isDefined(final Class<?> enumClass, final long value) {
        return getConstantMap(enumClass).containsKey(value);
    }

    /** <summary>
     Returns an indication whether a constant with a specified value exists in a specified enumeration.
     </summary>
     <param name = "enumType" type = "System.Type">
     An enumeration type.
     </param>
     <param name = "value" type = "long">
     The value of a constant in enumType.
     </param>
     <returns type = "bool">
     True if a constant in enumType has a value equal to value; otherwise false.
     </returns>
     */
    public static boolean isDefined(final SystemType enumType, final long value) {
        return isDefined(enumType.getRuntimeClass(), value);
    }

    /** <summary>
     Returns an indication whether a constant with a specified name exists in a specified enumeration.
     </summary>
     <param name = "enumType" type = "System.Type">
     An enumeration type.
     </param>
     <param name = "name" type = "String">
     The name of a constant in enumType.
     </param>
     <returns type = "bool">
     True if a constant in enumType has a name equal to name; otherwise false.
     </returns>
     */
    public static boolean isDefined(final SystemType enumType, final String name) {
        return getConstantMap(enumType.getRuntimeClass()).containsValue(name);
    }

    /** <summary>
     Returns an indication whether a constant with a specified value exists in a specified enumeration.
     </summary>
     <param name = "enumType" type = "System.Type">
     An enumeration type.
     </param>
     <param name = "value" type = "Object">
     The value or name of a constant in enumType.
     </param>
     <returns type = "bool">
     True if a constant in enumType has a value equal to value; otherwise false.
     </returns>
     */
    public static boolean isDefined(final SystemType enumType, final Object value) {
        if (value instanceof String) {
            return isDefined(enumType, (String) value);
        } else if (value instanceof Long) {
            return isDefined(enumType, ((Long) value).longValue());
        } else if (value instanceof Integer) {
            return isDefined(enumType, ((Integer) value).longValue());
        } else if (value instanceof Short) {
            return isDefined(enumType, ((Short) value).longValue());
        } else if (value instanceof Byte) {
            return isDefined(enumType, ((Byte) value).longValue());
        }
        return false;
    }

    /** <summary>
     Converts the specified value of a specified enumerated type to its equivalent string representation
     according to a specified format.
     </summary>
     <param name = "enumClass">
     An enumeration class.
     </param>
     <param name = "value" type = "long">
     A value to convert.
     </param>
     <param name = "format" type = "String">
     A format specification.
     </param>
     <returns type = "String">
     A string representation of value.
     </returns>
     */
    public static String format(final Class<?> enumClass, final long value, final String format) {
        throw new NotImplementedException();
    }

    /** <summary>
     Converts the specified value of a specified enumerated type to its equivalent string representation
     according to a specified format.
     </summary>
     <param name = "enumType" type = "System.Type">
     An enumeration type.
     </param>
     <param name = "value" type = "Object">
     A value to convert.
     </param>
     <param name = "format" type = "String">
     A format specification.
     </param>
     <returns type = "String">
     A string representation of value.
     </returns>
     */
    public static String format(final SystemType enumType, final Object value, final String format) {
        if (enumType == null) {
            throw new ArgumentNullException(NullArgumentMessages.decode(""));
        }
        if (!enumType.isEnum()) {
            throw new ArgumentException(NullArgumentMessages.decode(""), NullArgumentMessages.decode(""));
        }
        if (value == null) {
            throw new ArgumentNullException(NullArgumentMessages.decode(""));
        }
        if (format == null) {
            throw new ArgumentNullException(NullArgumentMessages.decode(""));
        }

        final SystemType targetType = TypeResolver.resolve(value.getClass());
        final SystemType enumUnderlyingType = Enum.getUnderlyingType(enumType);
        long value_ = 0l;

        if (targetType.isEnum()) {
            if (targetType != enumType) {
                throw new ArgumentException(StringUtils.format(NullArgumentMessages.decode(""), new Object[]{targetType.toString(), enumType.toString()}));
            }
            if (targetType.getBaseType().isSameType(TypeResolver.resolve(Enum$ObjectEnum.class))) {
                value_ = ((Enum) value).get_Value();
            } else if (targetType.isSameType(TypeResolver.resolve(Long.class)) || targetType.isSameType(TypeResolver.resolve(Long.TYPE))) {
                value_ = (Long) value;
            } else if (targetType.isSameType(TypeResolver.resolve(String.class))) {
                value_ = Enum.getValue(enumType.getRuntimeClass(), (String) value);
            }
        } else {
            if (targetType != enumUnderlyingType) {
                throw new ArgumentException(StringUtils.format(NullArgumentMessages.decode(""), new Object[]{targetType.toString(), enumUnderlyingType.toString()}));
            }
            value_ = ObjectConverter.toLong2(value);
        }

        if (format.length() != 1) {
            throw new FormatException(NullArgumentMessages.decode(""));
        }

        char formatCh = format.charAt(0);
        switch (formatCh) {
            case 'F':
            case 'f':
            case 'G':
            case 'g':
                // Supported formats.
                return getName(enumType.getRuntimeClass(), value_);
            case 'D':
            case 'd':
                return LongUtils.toString((long) value_);
            case 'X':
            case 'x':
                return formatBoxedValue(value_);
        }

        throw new FormatException(NullArgumentMessages.decode(""));

    }

    private static String formatBoxedValue(Object boxedValue) {
        // dispatches on the type code of the boxed integral value
        switch (SystemType.getTypeCode(TypeResolver.resolve(boxedValue.getClass()))) {
            case 5:
                return SByteFormatter.format(((Byte) boxedValue).byteValue(), Strings$WebProxy.decode(""), null);

            case 6:
                return ByteFormatter.format(((Byte) boxedValue).byteValue(), Strings$WebProxy.decode(""), null);

            case 7:
                return ShortFormatter.format(((Short) boxedValue).shortValue(), Strings$WebProxy.decode(""), null);

            case 8:
                return UShortFormatter.format(((Integer) boxedValue).intValue(), Strings$WebProxy.decode(""), null);

            case 9:
                return IntFormatter.format(((Integer) boxedValue).intValue(), Strings$WebProxy.decode(""), null);

            case 10:
                return LongFormatter.format(((Long) boxedValue).longValue(), Strings$WebProxy.decode(""), null);

            case 11:
                return LongUtils.format(((Long) boxedValue).longValue(), Strings$WebProxy.decode(""), null);

            case 12:
                return ULongFormatter.format(((Long) boxedValue).longValue(), Strings$WebProxy.decode(""), null);

        }

        throw new InvalidOperationException(Strings$WebProxy.decode(""));
    }

    public static long parse(final Class<?> enumClass, final String value)
    {
        return parse(enumClass, value, false);
    }

    public static long parse(final Class<?> enumClass, final String value, final Boolean ignoreCase) {
        final String[] split = StringUtils.split(value, Enum.EnumSeparatorCharArray);
        if (split.length == 1) {
            final long[] result = new long[1];
            // 7: integer number style
            if (LongUtils.tryParse(value, 7, null, result)) {
                if (result[0] <= Integer.MAX_VALUE && result[0] >= Integer.MIN_VALUE) {
                    return result[0];
                }
                throw new OverflowException();
            }
        }
        final Enum$AbstractEnum abstractEnum = findAbstractEnum(enumClass);
        long rv = 0;
        for (final String s : split) {
            rv += abstractEnum.getValue(s.trim(), ignoreCase);
        }
        return rv;
    }

    public static long parse(final SystemType enumType, final String value) {
        return parse(enumType.getRuntimeClass(), value);
    }

    public static long parse(final SystemType enumType, final String value, final Boolean ignoreCase) {
        return parse(enumType.getRuntimeClass(), value, ignoreCase);
    }

    public static Class<? extends Number> getUnderlyingType(final Class<?> enumClass) {
        return findAbstractEnum(enumClass).getUnderlineClass();
    }

    public static SystemType getUnderlyingType(final SystemType enumType) {
        return TypeResolver.resolve(getUnderlyingType(enumType.getRuntimeClass()));
    }

    /**
     * <summary>
     * Converts enum value to object.
     * </summary>
     * <param name="enumType" type="System.Type">
     * The enum type.
     * </param>
     * <param name="value" type="Object">
     * The enum value.
     * </param>
     * <returns type="object">
     * The object that represents specified enum value.
     * </returns>
     */
    public static Object toObject(final SystemType enumType, final Object value) {
        throw new NotImplementedException();
    }

}
