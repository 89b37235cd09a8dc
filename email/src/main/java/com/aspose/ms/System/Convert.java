/*
 * Converts boxed numbers, strings, booleans and byte arrays between representations, throwing
 * NumberFormatException with an overflow message instead of wrapping out-of-range values.
 * toByte(Object) picks a TypeKind by exact runtime class and sends each kind to a range-checked
 * helper. Fractional inputs first pass through roundToInt32, which rounds to even, so the float,
 * double and decimal paths share the int and double helpers. String parsing and formatting use the
 * current culture from BoundarySeed. The Base64 helpers check bounds before calling the Base64
 * codec, and the instance side only holds a date and a local-time flag.
 */
package com.aspose.ms.System;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang.Enum_;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Double;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.email.private_.culture.BoundarySeed;
import com.aspose.email.private_.culture.NumberFormat.NumberHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.ms.java.Base64;

import java.math.BigDecimal;
import java.util.Date;

public class Convert {
    /**
     * A null argument fails on unboxing with NullPointerException.
     */
    public static boolean isNonZero(Long l) {
        return (l.longValue() != 0L) ? true : false;
    }

    public static byte toByte(Object obj) {
        // Null converts to zero rather than failing.
        if (obj == null)
            return 0;

        // Matching uses equals on the exact class, so a subclass of a listed type, such as one of
        // BigDecimal, stays OBJECT and ends in NotImplementedException, as DateTime values do.
        TypeKind observedType = TypeKind.OBJECT;
        for (TypeKind type : TypeKind.values()) {
            if (TypeKind.getClassType(type).equals(obj.getClass())) {
                observedType = type;
                break;
            }
        }

        if (observedType == TypeKind.BOOLEAN) {
            return (byte)(((Boolean) obj) ? 1 : 0);
        } else if (observedType == TypeKind.CHAR) {
            // char is unsigned, so only the upper bound is checked; any code above 127 overflows
            // because Java byte is signed.
            if (((Character) obj) > Byte.MAX_VALUE)
                throw new NumberFormatException("Overflow_Byte");

            return (byte) ((Character) obj).charValue();
        } else if (observedType == TypeKind.BYTE) {
            return (Byte) obj;
        } else if (observedType == TypeKind.SHORT) {
            if (((Short) obj) < Byte.MIN_VALUE ||
                ((Short) obj) > Byte.MAX_VALUE)
                throw new NumberFormatException("Overflow_Byte");

            return ((Short)obj).byteValue();
        } else if (observedType == TypeKind.INT) {
            return toByteFromInt((Integer) obj);
        } else if (observedType == TypeKind.LONG) {
            if (((Long) obj) < Byte.MIN_VALUE ||
                ((Long) obj) > Byte.MAX_VALUE)
                throw new NumberFormatException("Overflow_Byte");

            return ((Long) obj).byteValue();
        } else if (observedType == TypeKind.FLOAT) {
            // The float is widened to double and rounded like a double, e.g. 2.5f rounds to 2, and
            // 127.6f rounds to 128, which then overflows.
            return toByteFromDouble(_Double.valueOf(((Float) obj).floatValue()));
        } else if (observedType == TypeKind.DOUBLE) {
            return toByteFromDouble((Double) obj);
        } else if (observedType == TypeKind.DECIMAL) {
            // The decimal is rounded through double to int first, so a value beyond int range
            // throws Overflow_Int32 before the byte check, and 126.5 rounds to 126.
            return toByteFromInt(_Integer.valueOf(toInt32FromDecimal((BigDecimal) obj)));
        } else if (observedType == TypeKind.STRING) {
            // A null obj has already returned 0, so the string here is non-null and is parsed in
            // the current culture.
            String s = (String) obj;
            return toByte(s, BoundarySeed.getCurrent());
        } else {
            throw new NotImplementedException();
        }
    }

    private static byte toByte(String s, BoundarySeed culture) {
        if (s == null)
            return 0;
        // Parsing into a long lets text outside byte range, such as "300", reach the range check
        // below.
        long val = NumberHelper.parseLong(s, culture);
        if (val < Byte.MIN_VALUE || val > Byte.MAX_VALUE)
            throw new NumberFormatException("Overflow_Byte");

        return (byte) (int) val;
    }

    private static byte toByteFromInt(Integer val) {
        // The accepted range is the signed byte range, -128 to 127.
        if (val < Byte.MIN_VALUE || val > Byte.MAX_VALUE)
            throw new NumberFormatException("Overflow_Byte");

        return val.byteValue();
    }

    private static byte toByteFromDouble(Double val) {
        // Rounding comes before the range check, so 127.4 becomes 127 and passes, while 127.5
        // rounds to 128 and overflows.
        int iVal = roundToInt32(val);
        return toByteFromInt(_Integer.valueOf(iVal));
    }

    public static int toUInt16FromLong(Long val) {
        // The unsigned 16-bit range 0 to 65535 is returned in an int, as Java has no unsigned
        // short type.
        if (val < 0 || val > 65535)
            throw new NumberFormatException("Overflow_UInt16");

        return val.intValue();
    }

    public static int toUInt16(BigDecimal val) {
        // Rounds half to even through double first: 2.5 gives 2, and -0.4 gives 0, which passes.
        Integer iVal = _Integer.valueOf(toInt32FromDecimal(val));
        if (iVal < 0 || iVal > 65535)
            throw new NumberFormatException("Overflow_UInt16");

        return iVal;
    }

    // Rounds to the nearest int, halves going to the even neighbour.
    private static int roundToInt32(Double val) {
        // NaN fails both comparisons and reaches the overflow throw. 2147483647.5 is excluded
        // because it would round to an even value above int range, while -2147483648.5 is included
        // because it rounds to the even -2147483648.
        if (val >= 0.0) {
            if (val < 2147483647.5) {
                int iVal = val.intValue();
                // intValue truncates toward zero, so dValue is the fraction with the sign of val;
                // 3.5 gives iVal 3 and 0.5, and since 3 is odd the result is 4.
                double dValue = val - (double)iVal;
                if (dValue > 0.5 || dValue == 0.5 && (iVal & 1) != 0) {
                    iVal += 1;
                }

                return iVal;
            }
        } else if (val >= -2147483648.5) {
            int iVal = val.intValue();
            // For negatives the fraction is negative: -2.5 gives iVal -2 and -0.5 and stays at -2
            // as that is even, while -3.5 moves to -4.
            double dValue = val - (double)iVal;
            if (dValue < -0.5 || dValue == -0.5 && (iVal & 1) != 0) {
                iVal -= 1;
            }

            return iVal;
        }

        throw new NumberFormatException("Overflow_Int32");
    }

    private static int toInt32FromDecimal(BigDecimal d) {
        return roundToInt32(_Double.valueOf(d.doubleValue()));
    }

    public static int toInt32(String s) {
        return toInt32(s, BoundarySeed.getCurrent());
    }

    private static int toInt32(String s, BoundarySeed culture) {
        // Null yields 0 instead of a parse failure; other text goes to IntParser with the given
        // culture.
        if (s == null)
            return 0;
        return IntParser.parse(s, culture);
    }

    public static long toInt64(Boolean value) {
        // A null value fails on unboxing.
        return value ? 1 : 0;
    }

    public static String intToString(Integer number) {
        return NumberHelper.formatLong(number, BoundarySeed.getCurrent());
    }

    static final class TypeKind extends Enum_ {
        public static final TypeKind BOOLEAN = new TypeKind("BooleanClass", 0, Boolean.class);
        public static final TypeKind CHAR = new TypeKind("CharClass", 1, Character.class);
        public static final TypeKind BYTE = new TypeKind("ByteClass", 2, Byte.class);
        public static final TypeKind SHORT = new TypeKind("ShortClass", 3, Short.class);
        public static final TypeKind INT = new TypeKind("IntClass", 4, Integer.class);
        public static final TypeKind LONG = new TypeKind("LongClass", 5, Long.class);
        public static final TypeKind FLOAT = new TypeKind("FloatClass", 6, Float.class);
        public static final TypeKind DOUBLE = new TypeKind("DoubleClass", 7, Double.class);
        public static final TypeKind DECIMAL = new TypeKind("DecimalClass", 8, BigDecimal.class);
        public static final TypeKind STRING = new TypeKind("StringClass", 9, String.class);
        public static final TypeKind DATE_TIME = new TypeKind("DateTimeClass", 10, DateTime.class);
        public static final TypeKind OBJECT = new TypeKind("ObjectClass", 11, Object.class);

        private static final TypeKind[] VALUES = {BOOLEAN, CHAR, BYTE, SHORT, INT, LONG, FLOAT, DOUBLE,
                DECIMAL, STRING, DATE_TIME, OBJECT};

        /**
         * A copy is returned so callers cannot reorder the shared array that toByte scans in
         * declaration order.
         */
        public static TypeKind[] values() {
            return VALUES.clone();
        }

        private TypeKind(String name, int ordinal, Class type) {
            super(name, ordinal);
            this.type = type;
        }

        private Class type;

        static Class getClassType(TypeKind obj) { return obj.type; }
    }

    /**
     * date and local are set only by the two-argument constructor; the no-argument one leaves date
     * null and local false.
     */
    private Date date;

    public Date getDate() {
        return date;
    }

    private boolean local;

    public boolean getLocal() {
        return local;
    }

    public Convert() {

    }

    public Convert(Date d, boolean localTime) {
        date = d;
        local = localTime;
    }

    public static byte[] fromBase64(String str) throws FormatException {
        // Base64.decode reports invalid input by returning null, which becomes FormatException
        // here.
        byte[] ret = Base64.decode(str);

        if(ret == null) {
            throw new FormatException ("The string contains invalid characters");
        }
        return ret;
    }

    public static String toBase64String(byte[] inArray)
    {
        return toBase64String(inArray, 0, inArray.length, Base64FormattingOptions.NONE);
    }

    public static String toBase64String(byte[] inArray, int offset, int length, Base64FormattingOptions options)
    {
        if (inArray == null)
        {
            throw new NullPointerException("inArray");
        }
        // offset may equal the array length and length may be zero, so offset 10 with length 0 on
        // a 10-byte array encodes an empty range.
        if (!(offset >= 0 && offset <= inArray.length))
        {
            throw new IndexOutOfBoundsException("offset");
        }
        if (!(length >= 0 && length <= inArray.length - offset))
        {
            throw new IndexOutOfBoundsException("length");
        }
        // Line breaks are inserted only for INSERT_LINE_BREAKS; any other option encodes without
        // them.
        return Base64.encode(inArray, offset, length, options == Base64FormattingOptions.INSERT_LINE_BREAKS);
    }

}
