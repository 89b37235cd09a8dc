package com.aspose.email.system;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.OverflowException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Provides the base class for enumerations.
 */
public abstract class Enum extends ValueType<Enum> {
    public static final char[] EnumSeparatorCharArray = new char[]{','};
    private static transient volatile EnumMap registry = new EnumMap();

    @Override
    public void CloneTo(Enum result) {
    }

    @Override
    public Enum Clone() {
        return this;
    }

    public static void register(AbstractEnum o) {
        registry.put(o.getEnumClass(), o);
    }

    private static AbstractEnum findAbstractEnum(final Class<?> clazz) {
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

    private static ConstantMap getConstantMap(final Class<?> clazz) {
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
    public static String[] getNames(final Class<?> enumClass)
    {
        return getConstantMap(enumClass).values().toArray(new String[0]);
    }

    /**
     * Retrieves the values of the constants of an enumeration, in ascending order.
     */
    public static List<Long> getValues(final Class<?> enumClass) {
        return new ArrayList<Long>(getConstantMap(enumClass).keySet());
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
    public static boolean isDefined(final Class<?> enumType, final String name) {
        return getConstantMap(enumType).containsValue(name);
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
    public static boolean isDefined(final Class<?> enumType, final Object value) {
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

    public static long parse(final Class<?> enumClass, final String value)
    {
        return parse(enumClass, value, false);
    }

    public static long parse(final Class<?> enumClass, final String value, final Boolean ignoreCase) {
        final String[] split = value.split(String.valueOf(Enum.EnumSeparatorCharArray), -1);
        if (split.length == 1) {
            final long[] result = new long[1];
            // integer number style: white space around and a leading sign are allowed
            if (tryParseInteger(value, result)) {
                if (result[0] <= Integer.MAX_VALUE && result[0] >= Integer.MIN_VALUE) {
                    return result[0];
                }
                throw new OverflowException();
            }
        }
        final AbstractEnum abstractEnum = findAbstractEnum(enumClass);
        long rv = 0;
        for (final String s : split) {
            rv += abstractEnum.getValue(s.trim(), ignoreCase);
        }
        return rv;
    }

    private static boolean tryParseInteger(final String value, final long[] result) {
        String text = value.trim();
        if (text.startsWith("+")) {
            text = text.substring(1);
        }
        try {
            result[0] = Long.parseLong(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static Class<? extends Number> getUnderlyingType(final Class<?> enumClass) {
        return findAbstractEnum(enumClass).getUnderlineClass();
    }

    public static class EnumMap extends HashMap<Class<?>, AbstractEnum> {
        protected EnumMap() {
        }
    }

    public abstract static class AbstractEnum {
        protected final ConstantMap constants;

        @SuppressWarnings("unchecked")
        protected AbstractEnum(final Class<?> enumClass, final Class<?> underlineClass) {
            this.enumClass = enumClass;
            this.underlineClass = (Class<? extends Number>) underlineClass;
            this.constants = new ConstantMap();
        }

        protected final void addConstant(final String name, final long value) {
            constants.put(value, name);
        }

        private final Class<?> enumClass;
        private final Class<? extends Number> underlineClass;

        public final Class<?> getEnumClass() {
            return enumClass;
        }

        public final Class<? extends Number> getUnderlineClass() {
            return underlineClass;
        }

        protected abstract String getName(long value);

        public final long getValue(final String str, boolean ignoreCase) {
            for (final Map.Entry<Long, String> entry : constants.entrySet()) {
                if (ignoreCase ? entry.getValue().equalsIgnoreCase(str) : entry.getValue().equals(str)) {
                    return entry.getKey();
                }
            }
            throw new ArgumentException(Strings$TimeSpan.decode(""), str);
        }

    }

    public static class ConstantMap extends TreeMap<Long, String> {
        protected ConstantMap() {
        }
    }

    public abstract static class SimpleEnum extends AbstractEnum {
        protected SimpleEnum(final Class<?> enumClass, final Class<?> underlineClass) {
            super(enumClass, underlineClass);
        }

        @Override
        protected String getName(long value) {
            return constants.containsKey(value) ? constants.get(value) : Long.toString(value);
        }
    }

    public abstract static class FlaggedEnum extends AbstractEnum {
        protected FlaggedEnum(final Class<?> enumClass, final Class<?> underlineClass) {
            super(enumClass, underlineClass);
        }

        @Override
        protected String getName(long value) {
            if (value == 0) {
                return constants.containsKey(value) ? constants.get(value) : Long.toString(value);
            }
            if (constants.containsKey(value)) {
                return constants.get(value);
            }
            final HashSet<String> sb = new LinkedHashSet<String>();
            for (final Map.Entry<Long, String> entry : constants.entrySet()) {
                final Long k = entry.getKey();
                final String v = entry.getValue();
                if (k != 0 && (value & k) == k) {
                    sb.add(v);
                    value -= k;
                }
            }
            if (value != 0) {
                sb.add(Long.toString(value));
            }
            final StringBuilder ret = new StringBuilder();
            for (final Iterator<String> i = sb.iterator(); i.hasNext(); ) {
                ret.append(i.next());
                if (i.hasNext()) {
                    ret.append(NullArgumentMessages.decode(""));
                } else {
                    break;
                }
            }
            return new String(ret);
        }
    }
}
