package com.belvovio.parser.internal.runtime;

import com.belvovio.parser.internal.core.shared.base.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.shared.base.system.Exceptions.OverflowException2;
import com.belvovio.parser.internal.core.shared.base.system.util2.CloneableObject;
import com.belvovio.parser.internal.c.a.i.t.util2.LongParser;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * Provides enum helper methods.
 */
public abstract class EnumHelper extends CloneableObject {
    /**
     * Separator used by parse for combined names such as "A, B".
     */
    public static final char[] EnumSeparatorCharArray = {','};

    /**
     * One map from enum class to its info is shared by all enums, and every access synchronizes on
     * it.
     */
    private static final EnumRegistry registry = new EnumRegistry();

    protected static class EnumRegistry extends HashMap<Class<?>, EnumInfo> {
    }

    public abstract static class EnumInfo {
        protected static class ConstantMap extends LinkedHashMap<String, Long> {
        }

        private final Class<?> enumClass;
        private final Class<? extends Number> underlyingClass;

        /**
         * Insertion order is kept, so getNames, getValues and getValue walk constants in
         * registration order.
         */
        protected final ConstantMap constants;
        /**
         * Names sorted by value. Is set by sortConstants.
         */
        String[] names;
        /**
         * Sorted values. Is set by sortConstants.
         */
        long[] values;

        protected EnumInfo(Class<? extends EnumHelper> clazz, Class<? extends Number> underlyingClass) {
            enumClass = clazz;
            this.underlyingClass = underlyingClass;
            constants = new ConstantMap();
        }

        protected final void addConstant(String name, long value) {
            constants.put(name, value);
            // Clearing names marks the sorted arrays as stale, and the next getName or flags
            // format rebuilds both.
            names = null;
        }

        public final Class<?> getEnumClass() {
            return enumClass;
        }

        public final Class<? extends Number> getUnderlineClass() {
            return underlyingClass;
        }

        protected String getName(long value) {
            sortConstants();
            // Binary search needs values sorted ascending, which sortConstants provides. When
            // several constants share a value, any of their names may be returned.
            int idx = binarySearchValue(this.values, value);
            if (idx >= 0) {
                return names[idx];
            }

            return null;
        }

        private void sortConstants() {
            // Both arrays are built together and reused until addConstant clears names.
            if (names != null && values != null) {
                return;
            }

            final long[] valuesArray = new long[constants.size()];
            final String[] namesArray = new String[constants.size()];

            int index = 0;
            for (Map.Entry<String, Long> entry : constants.entrySet()) {
                valuesArray[index] = entry.getValue();
                namesArray[index] = entry.getKey();
                index++;
            }
            Comparator comparator = com.belvovio.parser.internal.core.shared.base.system.collections.Comparers.DEFAULT_COMPARER;
            // Insertion sort of both arrays by value.
            for (int i = 1; i < valuesArray.length; i++) {
                int sortIndex = i;
                String currentOrder = namesArray[i];
                long currentCount = valuesArray[i];
                boolean changed = false;
                // Only strictly larger values move right, so equal values keep their registration
                // order. The break at index 0 stops the scan from reading index -1.
                while (comparator.compare(valuesArray[sortIndex - 1], currentCount) > 0) {
                    namesArray[sortIndex] = namesArray[sortIndex - 1];
                    valuesArray[sortIndex] = valuesArray[sortIndex - 1];
                    sortIndex--;
                    changed = true;
                    if (sortIndex == 0) {
                        break;
                    }
                }
                // When nothing moved, the element is already in place and is not written back.
                if (changed) {
                    namesArray[sortIndex] = currentOrder;
                    valuesArray[sortIndex] = currentCount;
                }
            }

            this.names = namesArray;
            this.values = valuesArray;
        }

        private static int binarySearchValue(long[] input, long key) {
            //copy values
            long[] values = new long[input.length];
            // Arrays.binarySearch returns a negative insertion point for a missing key, and
            // getName treats every negative result as not found.
            for (int i = 0; i < input.length; i++) {
                values[i] = input[i];
            }
            return Arrays.binarySearch(values, key);
        }

        // Specific formatters

        protected String internalFormat(long enumValue) {
            // If is not flag enum.
            if (!(this instanceof FlagsEnumInfo)) {
                // For a plain enum, an unknown value prints as its decimal number; 7 gives "7".
                String name = getName(enumValue);
                return name == null ? Long.toString(enumValue) : name;
            }

            return internalFlagsFormat(enumValue);
        }

        protected String internalFlagsFormat(long enumValue) {
            // An exact match, including a constant named for zero, wins before the value is split
            // into bits.
            String name = getName(enumValue);
            if (name != null) {
                return name;
            }

            // Check zero value.
            if (enumValue == 0) {
                // Zero with no constant named for it prints as "0".
                return Long.toString(enumValue);
            }

            long sourceEnumValue = enumValue;

            // First of all, sort the enum constants according values.
            sortConstants();

            // Create result list.
            HashSet<String> result = new LinkedHashSet<>();

            for (int i = 0; i < this.values.length; i++) {
                long constantValue = this.values[i];
                String constantName = this.names[i];

                // Constants are tried in ascending order. Each nonzero constant whose bits are all
                // present is taken and its bits are cleared; with A=1 and B=4, the value 5 gives
                // "A, B".
                if (constantValue != 0 && (enumValue & constantValue) == constantValue) {
                    result.add(constantName);
                    enumValue ^= constantValue;
                }
            }

            // Invalid value?
            if (enumValue != 0) {
                // Bits left over that no constant covers make the whole value print as a number; 9
                // with only A=1 gives "9".
                return Long.toString(sourceEnumValue);
            }

            StringBuilder builder = new StringBuilder();
            for (Iterator<String> iterator = result.iterator(); iterator.hasNext(); ) {
                builder.append(iterator.next());
                if (iterator.hasNext()) {
                    builder.append(", ");
                }
            }

            return builder.toString();
        }

        // Parsing

        public final long getValue(String name, boolean ignoreCase) {
            // This is a linear scan in registration order, where the first equal name wins and an
            // unknown name throws.
            for (Map.Entry<String, Long> item : constants.entrySet()) {
                if (StringHelper.compareWithCase(item.getKey(), name, ignoreCase) == 0) {
                    return item.getValue();
                }
            }

            throw new ArgumentException2("Requested value '{0}' was not found.", name);
        }
    }

    public abstract static class ValueEnumInfo extends EnumInfo {

        protected ValueEnumInfo(Class<? extends EnumHelper> clazz, Class<? extends Number> underlyingClass) {
            super(clazz, underlyingClass);
        }
    }

    public abstract static class FlagsEnumInfo extends EnumInfo {

        protected FlagsEnumInfo(Class<? extends EnumHelper> clazz, Class<? extends Number> underlyingClass) {
            super(clazz, underlyingClass);
        }
    }

    /**
     * Registers the specified enum info.
     *
     * @param info Enum info.
     */
    public static void register(EnumInfo info) {
        synchronized (registry) {
            registry.put(info.getEnumClass(), info);
        }
    }

    /**
     * Returns constants info of the specified enum.
     *
     * @param clazz Enum class.
     * @return An instance of EnumInfo.
     */
    private static EnumInfo getInfo(Class<?> clazz) {
        synchronized (registry) {
            if (registry.containsKey(clazz)) {
                return registry.get(clazz);
            }
        }
        // Class.forName initializes a class that is not yet registered, which can register it
        // as a side effect. The lock is not held meanwhile, so register in another thread's
        // initializer can take it. Load errors are ignored, and a class that is still
        // unregistered ends in IllegalStateException.
        try {
            Class.forName(clazz.getName());
        } catch (Exception ignore) {
            // Ignore error
        }

        synchronized (registry) {
            // Again check the registry for this enum
            if (!registry.containsKey(clazz)) {
                throw new IllegalStateException();
            }

            return registry.get(clazz);
        }
    }

    /**
     * Returns constants info of the specified enum.
     *
     * @param enumClass Enum class.
     * @return The constant map.
     */
    private static EnumInfo.ConstantMap getConstants(Class<?> enumClass) {
        return getInfo(enumClass).constants;
    }

    /**
     * Gets the name of the constant with the specified value.
     *
     * @param enumType Enum class.
     * @param value    Constant value.
     * @return The constant name, or null if no constant has this value.
     */
    public static String getName(Class<?> enumType, long value) {
        return getInfo(enumType).getName(value);
    }

    /**
     * Gets names of the specified enumeration type.
     *
     * @param enumType Enum type.
     * @return The enum constant names.
     */
    public static String[] getNames(SystemType enumType) {
        // Names come back in registration order, not sorted by value.
        return getConstants(enumType.getNativeClass()).keySet().toArray(new String[0]);
    }

    /**
     * Gets values of the specified enumeration class.
     *
     * @param enumClass Enum class.
     * @return The enum constant values.
     */
    public static Long[] getValues(Class<?> enumClass) {
        Collection<Long> values = getConstants(enumClass).values();
        return values.toArray(new Long[0]);
    }

    /**
     * Determines whether a constant specified by a long value exists in a specified enumeration.
     *
     * @param enumType  Enum class.
     * @param constantValue Constant value.
     * @return True if the value exist.
     */
    public static boolean isDefined(Class<?> enumType, long constantValue) {
        Map<String, Long> items = getConstants(enumType);

        // Only an exact stored value matches, so a combination of flag constants is not reported
        // as defined.
        return items.containsValue(constantValue);
    }

    /**
     * Determines whether a constant specified by a long value exists in a specified enumeration.
     *
     * @param enumType  Enum type.
     * @param constantValue Constant value.
     * @return True if the value exist.
     */
    public static boolean isDefinedValue(SystemType enumType, long constantValue) {
        return isDefined(enumType.getNativeClass(), constantValue);
    }

    /**
     * Determines whether a constant specified by a name exists in a specified enumeration.
     *
     * @param enumType Enum type.
     * @param constantName Constant name.
     * @return True if the value exist.
     */
    public static boolean isDefinedName(SystemType enumType, String constantName) {
        Map<String, Long> items = getConstants(enumType.getNativeClass());

        return items.containsKey(constantName);
    }


    /**
     * Determines whether a constant specified by a name or an integral value exists in a specified enumeration.
     *
     * @param enumType      Enum type.
     * @param constantValue the constant value
     * @return True if the value exist.
     */
    public static boolean isDefinedAny(SystemType enumType, Object constantValue) {
        // Only String and the four integral wrapper types are recognised; anything else, including
        // null, returns false. Smaller types widen to long with their sign kept.
        if (constantValue instanceof String) {
            return isDefinedName(enumType, (String) constantValue);
        }


        if (constantValue instanceof Long) {
            return isDefinedValue(enumType, (Long) constantValue);
        }

        if (constantValue instanceof Integer) {
            return isDefinedValue(enumType, (Integer) constantValue);
        }

        if (constantValue instanceof Short) {
            return isDefinedValue(enumType, (Short) constantValue);
        }

        if (constantValue instanceof Byte) {
            return isDefinedValue(enumType, (Byte) constantValue);
        }

        return false;
    }

    private static String formatValue(Class<?> enumClass, long value) {
        EnumInfo info = getInfo(enumClass);
        return info.internalFormat(value);
    }

    /**
     * Converts the specified enum value to its equivalent string representation.
     *
     * @param enumClass the class
     * @param value   the value
     * @return the string
     */
    public static String toString(Class<?> enumClass, long value) {
        return formatValue(enumClass, value);
    }

    /**
     * Converts the String representation of a name or numeric value of one or more enumerated constants to an equivalent object.
     *
     * @param enumClass the enum class
     * @param value     the value be parsed.
     * @return the converted value
     */
    public static long parse(final Class<?> enumClass, String value) {
        return parse(enumClass, value, false);
    }

    /**
     * Converts the String representation of the name or numeric value of one or more enumerated constants to an equivalent object.
     *
     * @param enumClass   the enum class
     * @param value       string representation of the value be parsed
     * @param ignoreCase  true to ignore case; false to consider case.
     * @return the converted value
     */
    public static long parse(Class<?> enumClass, String value, Boolean ignoreCase) {
        // A single piece that parses as a number is returned without checking it against the enum.
        // Numbers outside the int range throw OverflowException even though the result is a long.
        String[] values = StringHelper.splitChars(value, EnumSeparatorCharArray);
        // Parse value as long or string representation.
        if (values.length == 1) {
            long[] longValue = new long[1];
            if (LongParser.tryParse(value, 7, null, longValue)) {
                if ((longValue[0] > (long) Integer.MAX_VALUE) || (longValue[0] < (long) Integer.MIN_VALUE)) {
                    throw new OverflowException2();
                }

                return longValue[0];
            }
        }

        // Obtain constants.
        EnumInfo info = getInfo(enumClass);
        // Parse.
        long result = 0;
        // Each piece is trimmed and OR-ed in; "A, B" with A=1 and B=4 gives 5. One unknown name
        // fails the whole parse, and a null ignoreCase throws on unboxing.
        for (String item : values) {
            result = result | info.getValue(item.trim(), ignoreCase);
        }

        return result;
    }

    /**
     * Converts the String representation of the name or numeric value of one or more enumerated constants to an equivalent object.
     *
     * @param enumType  the enum type
     * @param value     string representation of the value be parsed.
     * @param ignoreCase true to ignore case; false to consider case.
     * @return the converted value
     */
    public static long parseValue(SystemType enumType, String value, Boolean ignoreCase) {
        return parse(enumType.getNativeClass(), value, ignoreCase);
    }

    public static Class<? extends Number> getUnderlyingType(Class<?> enumClass) {
        EnumInfo info = getInfo(enumClass);
        return info.getUnderlineClass();
    }

    public static SystemType getUnderlyingTypeOf(SystemType enumType) {
        Class<?> nativeClass = getUnderlyingType(enumType.getNativeClass());
        return TypeHelper.EmfAdapter(nativeClass);
    }

    public void copyFrom(EnumHelper value) {
    }

    /**
     * Returns this same instance, so Clone never produces a separate object.
     */
    public EnumHelper getClone() {
        return this;
    }

    @Override
    public Object Clone() {
        return getClone();
    }

    /**
     * Copies to.
     *
     * @param copyInstance the copy instance
     */
    @Override
    public void CloneTo(Object copyInstance) {
        // Throws ClassCastException when copyInstance is not an EnumHelper.
        copyFrom((EnumHelper) copyInstance);
    }
}
