/*
 * Emulates long-valued enumerations. Each enum class registers an EnumInfo holding its named
 * constants, and the static methods look that info up in a shared registry keyed by Class to
 * answer name, value, parse, format and is-defined queries. On a registry miss the class is loaded
 * once so its static initializer can register. EnumInfo keeps constants in insertion order for
 * name lookups, and builds on demand parallel name and value arrays sorted by value for value
 * lookups. Formatting gives one name or a comma list depending on whether the info is a
 * FlagsEnumInfo.
 */
package com.belvovio.parser.internal.c.a.e.system;

import com.belvovio.parser.internal.conversion.ByteConverter;
import com.belvovio.parser.internal.conversion.ByteConverter2;
import com.belvovio.parser.internal.conversion.ConversionHelper;
import com.belvovio.parser.internal.conversion.IntFormatter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.compat.ported.dotnet.helpers.conversion.LongConverter;
import com.belvovio.parser.internal.compat.ported.dotnet.helpers.conversion.LongFormatter;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.conversion.RuntimeType;
import com.belvovio.parser.internal.compat.ported.dotnet.helpers.conversion.ShortConverter;
import com.belvovio.parser.internal.compat.ported.dotnet.helpers.conversion.ULongFormatter;
import com.belvovio.parser.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.compat.ported.dotnet.helpers.numeric.NumericConverter;
import com.belvovio.parser.internal.compat.ported.dotnet.helpers.stack.ComparatorHolder;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.FormatException2;
import com.belvovio.parser.internal.exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.exceptions.NotImplementedException2;
import com.belvovio.parser.internal.exceptions.OverflowException2;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public abstract class EnumBase
    extends LengthResolver<EnumBase>
{

    /**
     * Separator for parse: "A, B" splits into "A" and " B", and each piece is trimmed before
     * lookup.
     */
    public final static char[] EnumSeparatorCharArray = new char[] { ',' };

    /*
     * enum registry
     */

    @SuppressWarnings("serial")
    protected static class EnumInfoMap
        extends HashMap<Class<?>, EnumInfo>
    {
    }

    /**
     * Shared by all enum classes; register and getEnumInfo both synchronize on this map.
     */
    private final static EnumInfoMap registry = new EnumInfoMap();

    /**
     * Replaces any info already registered for the same class, so the last registration wins.
     */
    public static void register(final EnumInfo enumInfo)
    {
        synchronized (registry) {
            registry.put(enumInfo.getEnumClass(), enumInfo);
        }
    }

    /**
     * Instance base whose equality uses value and name together. hashCode uses only the value cast
     * to int, so equal instances always hash alike.
     */
    public abstract static class EnumValue
        extends EnumBase
    {
        private long value;

        private String name;

        @Override
        public int hashCode() {
            return (int) this.value;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj instanceof EnumValue) {
                final EnumValue other = (EnumValue) obj;
                return (other.value == this.value)
                    && InternalStrings.equalsNullSafe(other.name, this.name);
            }
            return false;
        }
    }

    /**
     * An unregistered class is loaded once to run its static initializer. The lock is not held
     * while the class loads, so register in its initializer can take it. Load failures are
     * swallowed and surface as IllegalStateException.
     */
    private static EnumInfo getEnumInfo(final Class<?> enumClass)
    {
        synchronized (registry) {
            if (registry.containsKey(enumClass)) {
                return registry.get(enumClass);
            }
        }
        try {
            // loading the class lets its static initializer register it
            Class.forName(enumClass.getName());
        } catch (final Exception ex) {
            // nop
        }
        // This second lookup under the lock sees a registration made by the class's static
        // initializer during the load above.
        synchronized (registry) {
            if (!registry.containsKey(enumClass)) {
                throw new IllegalStateException();
            }
            return registry.get(enumClass);
        }
    }

    /**
     * Per-class description of an enum: the constants in insertion order, plus value-sorted arrays
     * built lazily from them. Subclasses fill it through addConstant.
     */
    public abstract static class EnumInfo
    {
        protected static class ConstantMap
            extends LinkedHashMap<String, Long>
        {
        }

        private final Class<?> enumClass;

        private final Class<? extends Number> underlyingClass;

        /**
         * Maps name to value in insertion order; name lookups, getNames and getValues read this
         * map directly.
         */
        protected final ConstantMap constants;

        /**
         * Constant names parallel to values; null means both arrays must be rebuilt before use.
         */
        String[] names;

        /**
         * Constant values sorted by value, with the same index as names.
         */
        long[] values;

        protected EnumInfo(final Class<? extends EnumBase> enumClass,
            final Class<? extends Number> underlyingClass)
        {
            this.enumClass = enumClass;
            this.underlyingClass = underlyingClass;
            this.constants = new ConstantMap();
        }

        /**
         * Re-adding a name overwrites its value but keeps its original position in the map.
         * Clearing names forces ensureSorted to rebuild both arrays on the next value lookup.
         */
        protected final void addConstant(final String name, final long value)
        {
            this.constants.put(name, value);
            this.names = null;
        }

        public final Class<?> getEnumClass()
        {
            return this.enumClass;
        }

        public final Class<? extends Number> getUnderlineClass()
        {
            return this.underlyingClass;
        }

        /**
         * Looks up an exact value in the sorted arrays and returns null when no constant has that
         * value.
         */
        protected String getName(final long value)
        {
            this.ensureSorted();

            final int index = binarySearch(this.values, value);
            return (index >= 0) ? this.names[index] : null;
        }

        /**
         * Rebuilds only when an array is missing. It copies the map into parallel arrays, then
         * insertion-sorts them together so names[i] still belongs to values[i].
         */
        private void ensureSorted()
        {
            if ((this.names == null) || (this.values == null)) {
                final long[] newValues = new long[this.constants.size()];
                final String[] newNames = new String[this.constants.size()];

                int index = 0;
                for (Map.Entry<String, Long> entry : this.constants.entrySet()) {
                    newValues[index] = entry.getValue();
                    newNames[index] = entry.getKey();
                    index++;
                }

                final Comparator comparator = ComparatorHolder.comparator;

                {   // insertion sort for both values and names
                    // Moves each earlier entry that the comparator ranks above valueB one slot
                    // right, then places the saved pair in the gap. Example: [4, 1, 2] becomes [1,
                    // 4, 2] and then [1, 2, 4].
                    for (int i = 1; i < newValues.length; i++) {
                        int j = i;
                        final String nameB = newNames[i];
                        final long valueB = newValues[i];
                        boolean swap = false;
                        while (comparator.compare(newValues[j - 1], valueB) > 0) {
                            newNames[j] = newNames[j - 1];
                            newValues[j] = newValues[j - 1];
                            j--;
                            swap = true;
                            // Stops at the front so that newValues[j - 1] is never read at index
                            // -1.
                            if (j == 0) {
                                break;
                            }
                        }
                        // If nothing moved, the pair is already in place.
                        if (swap) {
                            newNames[j] = nameB;
                            newValues[j] = valueB;
                        }
                    }
                }

                // Both fields are assigned only after sorting completes.
                this.names = newNames;
                this.values = newValues;
            }
        }

        /**
         * Searches a copy of values through SystemArray; getName treats a negative result as not
         * found.
         */
        private static int binarySearch(final long[] values, final long key)
        {
            final long[] tmp = new long[values.length];
            for (int i = 0; i < values.length; i++) {
                tmp[i] = values[i];
            }
            return SystemArray.binarySearch(SystemArray.wrap(tmp), Long.valueOf(key));
        }

        /**
         * A plain info renders one name, or the decimal value when no name matches: 7 with no
         * constant 7 gives "7". A flags info goes through internalFlagsFormat instead.
         */
        protected String internalFormat(final long value)
        {
            if (!(this instanceof FlagsEnumInfo)) {
                final String ename = this.getName(value);
                if (ename == null) {
                    return Long.toString(value);
                } else {
                    return ename;
                }
            } else {
                return this.internalFlagsFormat(value);
            }
        }

        /**
         * Tries an exact name first, then splits the value into the non-zero constants whose bits
         * it contains, in ascending value order. Example: with A=1, B=2, C=4, value 3 gives "A,
         * B". Value 9 leaves bit 8 uncovered, so "9" is returned. Zero with no zero-valued
         * constant gives "0".
         */
        protected String internalFlagsFormat(long value)
        {
            final String ename = this.getName(value);
            if (ename != null) {
                return ename;
            }
            if (value == 0) {
                return Long.toString(value);
            }

            // Keeps the original value for the fallback string, because value is consumed below.
            long mask = value;
            // LinkedHashSet keeps the names in the order they matched, which is ascending value.
            final HashSet<String> enames = new LinkedHashSet<String>();

            this.ensureSorted();

            for (int index = 0; index < this.values.length; index++) {
                final long nextValue = this.values[index];
                final String nextName = this.names[index];
                // A constant matches only if all of its bits are still set. Clearing them with XOR
                // means bits already claimed by an earlier constant are not matched again.
                if ((nextValue != 0) && ((value & nextValue) == nextValue)) {
                    enames.add(nextName);
                    value ^= nextValue;
                }
            }

            // Leftover bits that no constant covers make the whole value print as its decimal
            // number.
            if (value != 0) {
                return Long.toString(mask);
            }

            final StringBuilder data = new StringBuilder();
            final Iterator<String> iterator = enames.iterator();
            while (iterator.hasNext()) {
                final String key = iterator.next();
                data.append(key);
                // The separator goes between names only, never after the last one.
                if (!iterator.hasNext()) {
                    break;
                }
                data.append(", ");
            }

            return data.toString();
        }

        /**
         * Scans in insertion order and returns the first name equal to uname under
         * compareWithCase, so with ignoreCase the earliest added of several case variants wins.
         * Throws ArgumentException2 naming the value when nothing matches.
         */
        public final long getValue(final String uname, final boolean ignoreCase)
        {
            for (Iterator<Map.Entry<String, Long>> iter = this.constants.entrySet()
                .iterator(); iter.hasNext();) {
                final Map.Entry<String, Long> entry = iter.next();
                if (InternalStrings.compareWithCase(entry.getKey(), uname,
                    ignoreCase) == 0) {
                    return entry.getValue();
                }
            }
            throw new ArgumentException2(
                "Requested value '{0}' was not found.", uname);
        }
    }

    /**
     * Marker subclass: internalFormat switches to flags formatting for infos of this type.
     */
    public abstract static class FlagsEnumInfo
        extends EnumInfo
    {
        protected FlagsEnumInfo(final Class<? extends EnumBase> enumClass,
            final Class<? extends Number> underlyingClass)
        {
            super(enumClass, underlyingClass);
        }
    }

    /**
     * Marker subclass for enums that format as a single name or a number.
     */
    public abstract static class PlainEnumInfo
        extends EnumInfo
    {
        protected PlainEnumInfo(final Class<? extends EnumBase> enumClass,
            final Class<? extends Number> underlyingClass)
        {
            super(enumClass, underlyingClass);
        }
    }

    /**
     * May trigger registration by class load; returns null when no constant has the value.
     */
    public static String getName(final Class<?> enumClass, final long value)
    {
        return getEnumInfo(enumClass).getName(value);
    }

    /**
     * Converts any numeric value to long through its runtime type index, then looks up the name
     * under enumType.getUnderlyingClass().
     */
    public static String getName(final RuntimeType enumType, final Object value)
    {
        if (value == null) {
            throw new ArgumentNullException2();
        }
        final long longValue = NumericConverter.toLong(value, RuntimeType
            .getTypeIndex(ObjectHelper.typeOf(value)));
        return getName(enumType.getUnderlyingClass(), longValue);
    }

    /**
     * Case-sensitive name lookup; throws ArgumentException2 for an unknown name.
     */
    public static long getValue(final Class<?> enumClass, final String uname)
    {
        return getEnumInfo(enumClass).getValue(uname, false);
    }

    private static EnumInfo.ConstantMap getConstants(final Class<?> enumClass)
    {
        return getEnumInfo(enumClass).constants;
    }

    /**
     * Returns the constants map's live key view in insertion order, not a copy.
     */
    public static Collection<String> getNames(final Class<?> enumClass)
    {
        return getConstants(enumClass).keySet();
    }

    /**
     * Copies the names into a new array in insertion order.
     */
    @SuppressWarnings("boxing")
    public static String[] getNames(final RuntimeType enumType)
    {
        return getConstants(enumType.getUnderlyingClass()).keySet()
            .toArray(new String[0]);
    }

    /**
     * Values boxed as Long in insertion order, wrapped in a SystemArray.
     */
    @SuppressWarnings("boxing")
    public static SystemArray getValues(final RuntimeType enumType)
    {
        final Collection<Long> data = getConstants(enumType.getUnderlyingClass())
            .values();
        return SystemArray.wrap(data.toArray(new Long[data.size()]));
    }

    /**
     * containsValue scans every constant, comparing against the value boxed as Long.
     */
    @Deprecated
    public static boolean isDefined(final Class<?> enumClass, final long value)
    {
        return getConstants(enumClass).containsValue(value);
    }

    /**
     * Checks the value against the constants registered for enumType.getUnderlyingClass().
     */
    public static boolean isDefined(final RuntimeType enumType, final long value)
    {
        return isDefined(enumType.getUnderlyingClass(), value);
    }

    /**
     * Exact, case-sensitive name match.
     */
    public static boolean isDefined(final RuntimeType enumType, final String value)
    {
        return getConstants(enumType.getUnderlyingClass()).containsKey(value);
    }

    /**
     * Strings match names exactly; Long, Integer, Short and Byte are widened to long, and an enum
     * object is tested by its value. Any other type, including null, gives false.
     */
    public static boolean isDefined(final RuntimeType enumClass, final Object value)
    {
        if (value instanceof EnumBase) {
            return isDefined(enumClass, ((EnumBase) value).get_Value());
        }
        if (value instanceof String) {
            return isDefined(enumClass, (String) value);
        }
        if (value instanceof Long) {
            return isDefined(enumClass, (long) (Long) value);
        }
        if (value instanceof Integer) {
            return isDefined(enumClass, (long) (Integer) value);
        }
        if (value instanceof Short) {
            return isDefined(enumClass, (long) (Short) value);
        }
        if (value instanceof Byte) {
            return isDefined(enumClass, (long) (Byte) value);
        }
        return false;
    }

    /**
     * Throws InvalidOperationException2 unless a subclass overrides it; isDefined and format call
     * it on enum instances.
     */
    public long get_Value()
    {
        throw new InvalidOperationException2("should be overrided");
    }

    /**
     * Throws in the same way unless a subclass overrides it.
     */
    public String get_Caption()
    {
        throw new InvalidOperationException2("should be overrided");
    }

    public static String format(final Class<?> enumClass,
        final long value, final String format)
    {
        throw new NotImplementedException2();
    }

    /**
     * Checks arguments in the order enumType, enum-ness, value, format, then reduces value to a
     * long. An enum-typed value must be the same RuntimeType as enumType, compared by reference,
     * and a plain value must match the enum's underlying type exactly. The single format letter
     * picks the rendering: G gives a name or number, D a decimal, X hex padded per the underlying
     * type, F a flags list.
     */
    public static String format(final RuntimeType enumType, final Object value,
        final String format)
    {
        if (enumType == null) {
            throw new ArgumentNullException2("enumType");
        }
        if (!enumType.isEnumType()) {
            throw new ArgumentException2(
                "Type provided must be an Enum.", "enumType");
        }
        if (value == null) {
            throw new ArgumentNullException2("value");
        }
        if (format == null) {
            throw new ArgumentNullException2("format");
        }

        // Runtime type of the value's class, checked below against enumType or its underlying
        // type.
        final RuntimeType valueType = NumericConverter.toRuntimeType(value
            .getClass());
        final RuntimeType enumUnderlyingType = getUnderlyingType(enumType);

        long longValue = 0;

        if (valueType.isEnumType()) {
            if (valueType != enumType) {
                throw new ArgumentException2(InternalStrings
                    .format("Object must be the same type as the enum. "
                        + "The type passed in was '{0}'; the enum type was '{1}'.",
                        new Object[] { valueType.toString(), enumType.toString() }));
            }
            // An enum instance supplies its own value, a Long is unboxed, and a String is looked
            // up as a constant name.
            if (value instanceof EnumBase) {
                longValue = ((EnumBase) value).get_Value();
            } else if (valueType
                .sameClass(NumericConverter.toRuntimeType(Long.class)) ||
                valueType
                    .sameClass(NumericConverter
                        .toRuntimeType(Long.TYPE))) {
                longValue = (Long) value;
            } else if (valueType
                .sameClass(NumericConverter.toRuntimeType(String.class))) {
                longValue = getValue(
                    enumType.getUnderlyingClass(), (String) value);
            }
        } else {
            if (valueType != enumUnderlyingType) {
                throw new ArgumentException2(InternalStrings
                    .format("Enum underlying type and the object must be same type or object. "
                        + "Type passed in was '{0}'; the enum underlying type was '{1}'.",
                        new Object[] { valueType.toString(), enumUnderlyingType.toString() }));
            }
            // ValueConverter.toInt64 widens the matching numeric value to long.
            longValue = ValueConverter.toInt64(value);
        }

        // Checked only after the value is resolved, so a bad value throws before a bad format;
        // "GG" and "" both fail here.
        if (format.length() != 1) {
            throw new FormatException2("Format String can be only \"G\", \"g\", \"X\", \"x\", \"F\", \"f\", \"D\" or \"d\".");
        }
        switch (format.charAt(0)) {
        case 'g':
        case 'G':
            return formatEnum(
                enumType.getUnderlyingClass(), longValue);
        case 'd':
        case 'D':
            return LongConverter.formatDecimal(longValue);
        case 'x':
        case 'X':
            // The long is boxed as the enum's underlying type, so the hex padding follows it.
            return formatHex(boxAs(enumUnderlyingType, longValue));
        case 'f':
        case 'F':
            // F renders a flags list even when the enum's info is a PlainEnumInfo.
            return formatFlags(
                enumType.getUnderlyingClass(), longValue);
        default:
            throw new FormatException2("Format String can be only \"G\", \"g\", \"X\", \"x\", \"F\", \"f\", \"D\" or \"d\".");
        }
    }

    /**
     * Narrows the value to the boxed class chosen by the type's index: 5 and 6 give Byte, 7 gives
     * Short, 8 and 9 give Integer, and any other index gives Long. formatHex then dispatches on
     * the boxed value's class.
     */
    private static Object boxAs(final RuntimeType type, final long value)
    {
        switch (RuntimeType.getTypeIndex(type)) {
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
     * Path for G and toString: plain or flags rendering, chosen by the registered info.
     */
    @SuppressWarnings("boxing")
    private static String formatEnum(final Class<?> enumClass, final long value)
    {
        return getEnumInfo(enumClass).internalFormat(value);
    }

    /**
     * Always uses flags decomposition, whatever the info's subclass.
     */
    @SuppressWarnings("boxing")
    private static String formatFlags(final Class<?> enumClass, final Long value)
    {
        return getEnumInfo(enumClass).internalFlagsFormat(value);
    }

    /**
     * Picks a formatter and a fixed digit count (X2, X4, X8 or X16) from the boxed value's type
     * index; an unlisted index throws InvalidOperationException2.
     */
    private static String formatHex(final Object value)
    {
        switch (RuntimeType
            .getTypeIndex(NumericConverter.toRuntimeType(value.getClass()))) {
        case 5:
            final Byte signed = (Byte) value;
            return ByteConverter2.formatByte(signed, "X2", null);
        case 6:
            final Byte unsigned = (Byte) value;
            return ByteConverter.formatByte(unsigned, "X2", null);
        case 7:
            return ShortConverter.formatHex((Short) value, "X4", null);
        case 8:
            return ConversionHelper.toUInt16Format((Integer) value, "X4", null);
        case 9:
            return IntFormatter.formatHex((Integer) value, "X8", null);
        case 10:
            return LongFormatter.formatHex((Long) value, "X8", null);
        case 11:
            return LongConverter.formatHex((Long) value, "X16", null);
        case 12:
            return ULongFormatter.formatHex((Long) value, "X16", null);
        default:
            throw new InvalidOperationException2("Unknown enum type.");
        }
    }

    /**
     * Same as format "G": a name, a flags list for flags infos, or the decimal value.
     */
    public static String toString(final Class<?> enumClass, final long value)
    {
        return formatEnum(enumClass, value);
    }

    /*
     * parse methods
     */

    @SuppressWarnings("boxing")
    public static long parse(final Class<?> enumClass, final String string)
    {
        // Case-sensitive parse.
        return parse(enumClass, string, false);
    }

    /**
     * A lone numeric token is returned as its number after an int-range check, so "3000000000"
     * throws OverflowException2. Otherwise each comma-separated token is trimmed, looked up by
     * name, and the results are ORed. Example: with A=1 and B=2, "A, B" gives 3; an unknown token
     * throws ArgumentException2.
     */
    @SuppressWarnings("boxing")
    public static long parse(final Class<?> enumClass,
        final String string, final Boolean ignoreCase)
    {
        final String[] uids = InternalStrings.splitChars(string, EnumSeparatorCharArray);

        if (uids.length == 1) {
            long[] longValue = new long[1];
            if (LongConverter.tryParse(string, 7, null, longValue)) {
                if ((longValue[0] > Integer.MAX_VALUE) || (longValue[0] < Integer.MIN_VALUE))
                    throw new OverflowException2();
                return longValue[0];
            }
        }

        // Resolved only when names must be looked up, so a numeric string parses even for an
        // unregistered class.
        final EnumInfo enumInfo = getEnumInfo(enumClass);

        long value = 0;

        for (String uid : uids) {
            // The OR makes duplicate names harmless: "A, A" with A=1 still gives 1.
            value |= enumInfo.getValue(uid.trim(), ignoreCase);
        }

        return value;
    }

    public static long parse(final RuntimeType enumType, final String value)
    {
        return parse(enumType.getUnderlyingClass(), value);
    }

    public static long parse(final RuntimeType enumType,
        final String value, final Boolean ignoreCase)
    {
        return parse(enumType.getUnderlyingClass(), value, ignoreCase);
    }

    /*
     * GetUnderlyingType
     */

    public static Class<? extends Number> getUnderlyingType(final Class<?> enumClass)
    {
        // Underlying numeric class given when the EnumInfo was constructed.
        return getEnumInfo(enumClass).getUnderlineClass();
    }

    /**
     * Maps the registered underlying class back to a RuntimeType through NumericConverter.
     */
    public static RuntimeType getUnderlyingType(final RuntimeType enumType)
    {
        final Class<? extends Number> long_ = getUnderlyingType(enumType
            .getUnderlyingClass());
        return NumericConverter.toRuntimeType(long_);
    }

    /*
     * to Object methods
     */

    public static Object toObject(final RuntimeType enumType, final Object value)
    {
        throw new NotImplementedException2();
    }

    /**
     * There is no state to copy.
     */
    @Override
    public void CloneTo(final EnumBase obj)
    {
    }

    /**
     * Returns this instance, so a clone is the same object as its source.
     */
    @Override
    public EnumBase Clone()
    {
        return this;
    }
}
