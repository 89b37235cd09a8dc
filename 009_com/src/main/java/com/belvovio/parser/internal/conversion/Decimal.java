package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.DivideByZeroException;
import com.belvovio.parser.internal.exceptions.FormatException2;
import com.belvovio.parser.internal.exceptions.InvalidCastException2;
import com.belvovio.parser.internal.exceptions.OverflowException2;
import com.belvovio.parser.internal.globalization.Culture;
import com.belvovio.parser.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.c.a.e.system.BytesConverter;
import com.belvovio.parser.internal.c.a.e.system.CloneableBase;
import com.belvovio.parser.internal.c.a.e.system.CultureInfo;
import com.belvovio.parser.internal.c.a.e.system.DateTimeValue;
import com.belvovio.parser.internal.system.EnumHelper;
import com.belvovio.parser.internal.system.IFormattable;
import com.belvovio.parser.internal.util.ByteFormatter;
import com.belvovio.parser.internal.util.EndianConverter;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/***************************************************************************************************
 * Represents a decimal number ranging from positive 79,228,162,514,264,337,593,543,950,335 to negative
 * 79,228,162,514,264,337,593,543,950,335.
 */
public class Decimal extends CloneableBase implements IConvertible, IFormattable, Comparable {

    public static final Decimal MinValue = new Decimal("-79228162514264337593543950335");
    public static final Decimal MaxValue = new Decimal("79228162514264337593543950335");

    public static final Decimal NegativeOne = ofInt(-1);
    public static final Decimal One = ofInt(1);
    public static final Decimal Zero = ofInt(0);

    private static Decimal maxOverTen;

    static {
        maxOverTen = Decimal.divide(Decimal.MaxValue, ofInt(10));
    }

    private BigDecimal value;

    public Decimal() {
        super();
        this.value = BigDecimal.ZERO;
    }

    public Decimal(BigDecimal val) {
        super();

        if (val.compareTo(MaxValue.value) <= 0 && val.compareTo(MinValue.value) >= 0)
            this.value = val;
        else
            throw new OverflowException2();
    }

    public Decimal(String doc) {
        super();
        this.value = new BigDecimal(doc);
    }

    public static Decimal ofInt(int val) {
        BigDecimal bd = new BigDecimal(val);
        if (bd.scale() > 10)
            bd = bd.setScale(10, RoundingMode.HALF_UP);
        return new Decimal(bd);
    }

    public static Decimal ofUInt32(long val) {
        long l = val & 0xFFFFFFFFL;
        BigDecimal bd = new BigDecimal(l);
        if (bd.scale() > 10)
            bd = bd.setScale(10, RoundingMode.HALF_UP);
        return new Decimal(bd);
    }

    public static Decimal ofInt64(long val) {
        BigDecimal bd = new BigDecimal(val);
        if (bd.scale() > 19)
            bd = bd.setScale(19, RoundingMode.HALF_UP);
        return new Decimal(bd);
    }

    public static Decimal ofUInt64(long val) {
        BigDecimal bd = new BigDecimal(new BigInteger(Long.toUnsignedString(val)));
        if (bd.scale() > 20)
            bd = bd.setScale(20, RoundingMode.HALF_UP);
        return new Decimal(bd);
    }

    public static Decimal fromFloat(float val) {
        if (!(val >= Float.MAX_VALUE) && !(val < -Float.MAX_VALUE) && !(Float.isNaN(val)) && !(SingleHelper.isNegativeInfinity(val)) && !(SingleHelper.isPositiveInfinity(val))) {
            BigDecimal bd = new BigDecimal(val);
            if (bd.scale() > countDigits(bd)) {
                if (countDigits(bd) > 7) {
                    int newscale = 7 - (countDigits(bd) - bd.scale());
                    bd = bd.setScale(newscale, RoundingMode.HALF_UP);
                    if (bd.scale() > 28)
                        bd = bd.setScale(28, RoundingMode.HALF_UP);
                }
            } else {
                if (countDigits(bd) > 7) {
                    int newscale = 7 - (countDigits(bd) - bd.scale());
                    bd = bd.setScale(newscale, RoundingMode.HALF_UP);
                }
            }
            return Decimal.normalize(new Decimal(bd));
        } else
            throw new OverflowException2(InternalStrings.format("Value {0} is greater than Decimal.MaxValue or less than Decimal.MinValue", new Object[]{val}));
    }

    public static Decimal fromDouble(double val) {
        if (!(Double.isNaN(val)) && !(NumberHelper.isPositiveInfinity(val)) && !(NumberHelper.isNegativeInfinity(val)) && !(val > Double.MAX_VALUE) && !(val < -Double.MAX_VALUE)) {
            BigDecimal bd = new BigDecimal(val);
            if (bd.scale() > countDigits(bd)) {
                if (countDigits(bd) > 29) {
                    int newscale = 15 - (countDigits(bd) - bd.scale());
                    bd = bd.setScale(newscale, RoundingMode.HALF_UP);
                    if (bd.scale() > 28)
                        bd = bd.setScale(28, RoundingMode.HALF_UP);
                }
            } else {
                if (countDigits(bd) > 15) {
                    int newscale = 15 - (countDigits(bd) - bd.scale());
                    bd = bd.setScale(newscale, RoundingMode.HALF_UP);
                }
            }
            if (!(bd.compareTo(MaxValue.value) <= 0 && bd.compareTo(MinValue.value) >= 0))
                throw new OverflowException2();
            return Decimal.normalize(new Decimal(bd));
        } else
            throw new OverflowException2(InternalStrings.format("Value {0} is greater than Decimal.MaxValue or less than Decimal.MinValue", new Object[]{val}));
    }

    private static int countDigits(BigDecimal bd) {
        int digits = 0;

        BigInteger bi = bd.unscaledValue();
        boolean neg = bi.signum() == -1 ? true : false;

        digits = bi.toString().length();

        if (neg)
            digits--;

        return digits;
    }

    public Decimal(int[] bits) {
        super();

        if (bits == null)
            throw new ArgumentNullException2("Bits is a null reference");

        if (ArrayHelper.getLength(bits, 0) != 4)
            throw new ArgumentException2("bits does not contain four values");

        byte[] b = new byte[12];
        int sign;
        byte scale;

        byte[] d4 = BytesConverter.intToBytes(bits[3]);
        sign = (d4[3] >>> 31);
        scale = d4[2];

        if (scale > 28 || (bits[3] & 0x7f00ffffL) != 0)
            throw new ArgumentException2("Invalid bits[3]");

        byte[] d = BytesConverter.intToBytes(bits[0]);
        byte[] d2 = BytesConverter.intToBytes(bits[1]);
        byte[] d3 = BytesConverter.intToBytes(bits[2]);
        b[11] = d[0];
        b[10] = d[1];
        b[9] = d[2];
        b[8] = d[3];
        b[7] = d2[0];
        b[6] = d2[1];
        b[5] = d2[2];
        b[4] = d2[3];
        b[3] = d3[0];
        b[2] = d3[1];
        b[1] = d3[2];
        b[0] = d3[3];

        BigInteger unscaled = new BigInteger(sign == 0 ? 1 : -1, b);

        this.value = new BigDecimal(unscaled, (int) scale);
    }

    public static int[] toBits(Decimal val) {
        int[] bits = new int[4];

        byte[] b = new byte[12];
        byte[] b4 = new byte[4];
        Decimal toconvert = val;

        boolean sign = false;
        if (lessThan(val, Decimal.Zero)) {
            toconvert = Decimal.negate(val);
            sign = true;
        }

        BigDecimal bd = toconvert.value;
        int scale = bd.scale();

        if (scale < 0) {
            scale = 0;
            bd = bd.setScale(scale);
        }

        byte[] bytes = bd.unscaledValue().toByteArray();

        for (int i = bytes.length - 1, j = b.length - 1; j >= 0; j--) {
            b[j] = bytes[i--];
            if (i < 0)
                break;
        }

        if (scale > 0)
            b4[1] = (byte) scale;

        if (sign)
            b4[0] = (byte) 0x80;

        byte[] b1 = new byte[4];
        byte[] b2 = new byte[4];
        byte[] b3 = new byte[4];

        b1[3] = b[11];
        b1[2] = b[10];
        b1[1] = b[9];
        b1[0] = b[8];

        b2[3] = b[7];
        b2[2] = b[6];
        b2[1] = b[5];
        b2[0] = b[4];

        b3[3] = b[3];
        b3[2] = b[2];
        b3[1] = b[1];
        b3[0] = b[0];

        bits[0] = EndianConverter.toInt32(b1, 0, false);
        bits[1] = EndianConverter.toInt32(b2, 0, false);
        bits[2] = EndianConverter.toInt32(b3, 0, false);
        bits[3] = EndianConverter.toInt32(b4, 0, false);

        return bits;
    }

    public static Decimal normalize(Decimal val) {
        BigDecimal bd = val.value;

        String normal = bd.toPlainString();
        String numberDecimalSeparator = ".";

        while (normal.endsWith("0") && normal.indexOf(numberDecimalSeparator) != -1) {
            bd = bd.setScale(bd.scale() - 1);
            normal = bd.toPlainString();
        }

        return new Decimal(bd);
    }

    public boolean isZero() {
        return this.equalsDecimal(Decimal.Zero);
    }

    public static Decimal negate(Decimal val) {
        return new Decimal(val.value.negate());
    }

    public static Decimal add(Decimal a, Decimal b) {
        if (a != null && b != null)
            return Decimal.fromBigDecimal(a.value.add(b.value));

        return null;
    }

    public static Decimal subtract(Decimal a, Decimal b) {
        if (a != null && b != null)
            return Decimal.fromBigDecimal(a.value.subtract(b.value));

        return null;
    }

    @Override
    public int hashCode() {
        return this.value.stripTrailingZeros().hashCode();
    }

    public static Decimal plus(Decimal a, Decimal b) {
        return Decimal.add(a, b);
    }

    public static Decimal increment(Decimal a) {
        a.value = Decimal.fromBigDecimal(a.value.add(BigDecimal.ONE)).value;
        return a.copy();
    }

    public static Decimal minus(Decimal a, Decimal b) {
        return Decimal.subtract(a, b);
    }

    public static Decimal multiply(Decimal a, Decimal b) {
        return Decimal.multiplyChecked(a, b);
    }

    public static Decimal divide(Decimal a, Decimal b) {
        return Decimal.divideChecked(a, b);
    }

    private static long toInt64Raw(Decimal value) {
        return value.value.longValue();
    }

    private static long toInt64Value(Decimal value) {
        return value.value.longValue();
    }

    public static char toChar(Decimal val) {
        if (Decimal.greaterThan(val, Decimal.ofInt(0xFFFF)) || Decimal.lessThan(val, Decimal.ofInt64(0)))
            throw new OverflowException2("Value was either too large or too small for an Char.");

        return (char) toInt64Raw(val);
    }

    public static int toInt32Raw(Decimal value) {
        return (int) toInt64Value(value);
    }

    public static long toUInt32Raw(Decimal value) {
        long l = toInt64Raw(value);
        return l & 0xFFFFFFFFL;
    }

    public static long toInt64Checked(Decimal d) {
        if (Decimal.greaterThan(d, Decimal.ofInt64(Long.MAX_VALUE)))
            throw new OverflowException2("Value was either too large or too small for an Int64.");
        else if (Decimal.lessThan(d, Decimal.ofInt64(Long.MIN_VALUE)))
            throw new OverflowException2("Value was either too large or too small for an Int64.");

        return toInt64Value(d);
    }

    public static float toSingle(Decimal d) {
        return d.value.floatValue();
    }

    public static double toDouble(Decimal d) {
        return d.value.doubleValue();
    }

    public static Decimal fromByte(byte b) {
        int b2 = b & 0xFF;
        return Decimal.ofInt(b2);
    }

    public static Decimal fromSByte(byte sb) {
        return Decimal.ofInt((int) sb);
    }

    public static Decimal fromInt16(short s) {
        return Decimal.ofInt((int) s);
    }

    public static Decimal fromUInt16(int s) {
        int s2 = s & 0xFFFF;
        return Decimal.ofInt(s2);
    }

    public static Decimal fromChar(char chr) {
        return Decimal.ofInt((int) chr);
    }

    public static Decimal fromInt32(int i) {
        return Decimal.ofInt(i);
    }

    public static Decimal fromUInt32Value(long ui) {
        return Decimal.ofUInt32(ui);
    }

    public static Decimal fromInt64Value(long o) {
        return Decimal.ofInt64(o);
    }

    public static Decimal fromUInt64Value(long ul) {
        return Decimal.ofUInt64(ul);
    }

    public static Decimal fromSingle(float f) {
        return Decimal.fromFloat(f);
    }

    public static Decimal fromDoubleValue(double d) {
        return Decimal.fromDouble(d);
    }

    public static boolean notEquals(Decimal a, Decimal b) {
        return !(equalsValue(a, b));
    }

    public static boolean equalsValue(Decimal a, Decimal b) {
        if (a != null && b != null)
            return valueEquals(a, b);

        return false;
    }

    public static boolean greaterThan(Decimal a, Decimal b) {
        if (a != null && b != null)
            return compareValue(a, b) > 0;

        return false;
    }

    public static boolean greaterThanOrEqual(Decimal a, Decimal b) {
        if (a != null && b != null)
            return compareValue(a, b) >= 0;

        return false;
    }

    public static boolean lessThan(Decimal a, Decimal b) {
        if (a != null && b != null)
            return compareValue(a, b) < 0;

        return false;
    }

    public static boolean lessThanOrEqual(Decimal a, Decimal b) {
        if (a != null && b != null)
            return compareValue(a, b) <= 0;

        return false;
    }

    public static boolean valueEquals(Decimal a, Decimal b) {
        return compareValue(a, b) == 0 || bitsEqual(a, b);
    }

    private static boolean bitsEqual(Decimal v1, Decimal v2) {
        int[] bits1 = toBits(v1);
        int[] bits2 = toBits(v2);

        return bits1[0] == bits2[0] && bits1[1] == bits2[1] && bits1[2] == bits2[2] && bits1[3] == bits2[3];
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Decimal)) {
            if (obj instanceof Integer) {
                return this.equalsDecimal(Decimal.ofInt(ValueConverter.toInt32(obj)));
            } else if (obj instanceof Long) {
                return this.equalsDecimal(Decimal.ofInt64(ValueConverter.toInt64(obj)));
            } else if (obj instanceof Double) {
                return this.equalsDecimal(Decimal.fromDouble(ValueConverter.toDouble(obj)));
            } else {
                return false;
            }
        }

        return Decimal.valueEquals((Decimal) obj, this);
    }

    public static Decimal truncate(Decimal d) {
        BigDecimal bd = d.value.divide(BigDecimal.valueOf(1), 0, RoundingMode.FLOOR);
        return new Decimal(bd);
    }

    public static Decimal toIntegral(Decimal d) {
        if (greaterThan(d, Zero))
            return truncate(d);
        else
            return Decimal.negate(truncate(Decimal.negate(d)));
    }

    public static Decimal round(Decimal d, int decimals, short mode) {
        // mode: 0 rounds half to even, 1 rounds half away from zero
        if (mode != 0 && mode != 1)
            throw new ArgumentException2(InternalStrings.concatAll(new String[]{"The value '", EnumHelper.getName(MidpointRounding.class, mode), "' is not valid for this usage of the type MidpointRounding."}), "mode");

        if (decimals < 0 || decimals > 28)
            throw new ArgumentOutOfRangeException2("decimals", "[0,28]");

        boolean neg = false;
        if (d.value.signum() < 0) {
            neg = true;
            d = Decimal.negate(d);
        }

        Decimal x = fromDouble(MathHelper.pow(10.0, decimals));
        Decimal a = Decimal.truncate(d);
        Decimal b = Decimal.truncate(Decimal.multiplyChecked(Decimal.minus(d, a), new Decimal("10000000000000000000000000000")));
        Decimal n = Decimal.divideChecked(b, Decimal.divide(new Decimal("10000000000000000000000000000"), x));

        n = MathHelper.roundWithMode(n, mode);

        Decimal ret = Decimal.plus(a, Decimal.divideChecked(n, x));

        int roundMode = mode == 1 ? java.math.BigDecimal.ROUND_HALF_UP : java.math.BigDecimal.ROUND_HALF_EVEN;
        ret.value = ret.value.setScale(decimals, roundMode);

        if (neg)
            return Decimal.negate(ret);
        else
            return ret;
    }

    public static Decimal multiplyChecked(Decimal d1, Decimal d2) {
        if (d1 != null && d2 != null) {
            if (!d1.isZero() && !d2.isZero()) {
                BigDecimal bd = d1.value.multiply(d2.value).stripTrailingZeros();
                if (bd.scale() < 0)
                    bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
                return Decimal.fromBigDecimal(bd);
            } else
                return Decimal.Zero;
        }

        return null;
    }

    public static Decimal divideChecked(Decimal dividend, Decimal divisor) {
        if (dividend != null && divisor != null) {
            if (divisor.isZero())
                throw new DivideByZeroException();

            if (dividend.isZero())
                return Decimal.Zero;

            BigDecimal bd = dividend.value.divide(divisor.value, 28, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
            if (bd.scale() < 0)
                bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
            return Decimal.fromBigDecimal(bd);
        }

        return null;
    }

    public static int compareValue(Decimal a, Decimal b) {
        return a.value.compareTo(b.value);
    }

    public int compareToDecimal(Decimal other) {
        return Decimal.compareValue(this, other);
    }

    public boolean equalsDecimal(Decimal obj) {
        return Decimal.valueEquals(obj, this);
    }

    public static Decimal parse(String s) {
        return Decimal.parseChecked(s, 111, null);
    }

    public static Decimal parseWithStyle(String s, int style) {
        return Decimal.parseChecked(s, style, null);
    }

    public static Decimal parseWithProvider(String s, CultureInfo provider) {
        return Decimal.parseChecked(s, 111, provider);
    }

    public static Decimal parseChecked(String s, int style, CultureInfo provider) {
        if (s == null)
            throw new ArgumentNullException2("s");

        if ((style & 0x200) != 0)
            throw new ArgumentException2("Decimal.TryParse does not accept AllowHexSpecifier", "style");

        Decimal[] ret = new Decimal[]{null};
        Decimal.tryParse(s, style, provider, ret, true);

        return ret[0];
    }

    static boolean tryParse(String s, int style, CultureInfo provider, Decimal[] ret, boolean throwExc) {
        CultureProvider cp;
        if (provider == null)
            cp = CultureProvider.current();
        else
            cp = CultureProvider.fromCulture(provider);

        if (InternalStrings.containsIgnoreCase(s, "\u0000"))
            s = InternalStrings.replaceText(s, "\u0000", "");

        String str = InternalStrings.trim(s);
        String substr;
        switch (style) {
            case 111:
                if (str.startsWith("(") && str.endsWith(")")) {
                    substr = InternalStrings.trim(InternalStrings.substring(str, 1, str.length() - 2));
                    str = cp.getNegativeSign() + substr;
                }
                if (InternalStrings.indexOfIgnoreCase(str, cp.getGroupSeparator()) != -1 && cp.getGroupSeparator() != cp.getDecimalSeparator())
                    str = InternalStrings.replaceText(str, cp.getGroupSeparator(), "");
                break;
            case 167:
            case 7:
                if (InternalStrings.indexOfIgnoreCase(str, cp.getGroupSeparator()) != -1)
                    str = InternalStrings.replaceText(str, cp.getGroupSeparator(), "");
                break;
            case 383:
                if (InternalStrings.indexOfIgnoreCase(str, cp.getCurrencySymbol()) != -1)
                    str = InternalStrings.trim(InternalStrings.replaceText(str, cp.getCurrencySymbol(), ""));

                if (str.startsWith("(") && str.endsWith(")")) {
                    substr = InternalStrings.trim(InternalStrings.substring(str, 1, str.length() - 2));
                    str = cp.getNegativeSign() + substr;
                }

                if (InternalStrings.indexOfIgnoreCase(str, cp.getGroupSeparator()) != -1)
                    str = InternalStrings.replaceText(str, cp.getGroupSeparator(), "");
                break;
        }

        try {
            if ((style & 0x20) == 0) {
                String decimalSeparator = "";
                if ((style & 0x100) != 0)
                    decimalSeparator = cp.getCurrencyDecimalSeparator();
                else
                    decimalSeparator = cp.getDecimalSeparator();

                if (InternalStrings.containsIgnoreCase(str, decimalSeparator))
                    throw new FormatException2();
            } else {
                String decimalSeparator = "";
                if ((style & 0x100) != 0)
                    decimalSeparator = cp.getCurrencyDecimalSeparator();
                else
                    decimalSeparator = cp.getDecimalSeparator();
                if (InternalStrings.indexOfIgnoreCase(str, decimalSeparator) != -1) {
                    str = InternalStrings.replaceText(str, decimalSeparator, ".");
                }
            }

            BigDecimal bd = new BigDecimal(str);
            if (bd.compareTo(Decimal.MaxValue.value) <= 0 && bd.compareTo(Decimal.MinValue.value) >= 0) {
                ret[0] = Decimal.fromBigDecimal(bd);
                return true;
            } else
                throw new OverflowException2();
        } catch (NumberFormatException ex) {
            throw new FormatException2(ex.getMessage());
        }
    }

    @Override
    public int getTypeCode() {
        return 15;
    }

    public static byte toByte(Decimal d) {
        if (Decimal.greaterThan(d, Decimal.ofInt(0xff)) || Decimal.lessThan(d, Decimal.Zero))
            throw new OverflowException2("Value is greater than Byte.MaxValue or less than Byte.MinValue");

        int i = toIntegral(d).value.byteValue();
        return (byte) (i & 255);
    }

    public static double toDoubleRaw(Decimal value) {
        return value.value.doubleValue();
    }

    public static short toInt16(Decimal d) {
        if (Decimal.greaterThan(d, Decimal.ofInt(0x7fff)) || Decimal.lessThan(d, Decimal.ofInt(0xffff8000)))
            throw new OverflowException2("Value is greater than Int16.MaxValue or less than Int16.MinValue");

        return toIntegral(d).value.shortValue();
    }

    public static int toUInt16(Decimal d) {
        if (Decimal.greaterThan(d, Decimal.ofInt(0xffff)) || Decimal.lessThan(d, Decimal.ofInt(0)))
            throw new OverflowException2("Value is greater than UInt16.MaxValue or less than UInt16.MinValue");

        int s = toIntegral(d).value.shortValue();
        return s & 0xFFFF;
    }

    public static int toInt32(Decimal d) {
        if (Decimal.greaterThan(d, Decimal.ofInt(0x7fffffff)) || Decimal.lessThan(d, Decimal.ofInt(0x80000000)))
            throw new OverflowException2("Value is greater than Int32.MaxValue or less than Int32.MinValue");

        return toIntegral(d).value.intValue();
    }

    public static long toUInt32(Decimal d) {
        if (Decimal.greaterThan(d, Decimal.ofUInt32(0xffffffffL)) || Decimal.lessThan(d, Decimal.ofUInt32(0)))
            throw new OverflowException2("Value is greater than Int32.MaxValue or less than Int32.MinValue");

        long j = toIntegral(d).value.intValue();
        return j & 0xffffffffL;
    }

    public static long toInt64(Decimal d) {
        if (Decimal.greaterThan(d, Decimal.ofInt64(0x7fffffffffffffffL)) || Decimal.lessThan(d, Decimal.ofInt64(0x8000000000000000L)))
            throw new OverflowException2("Value is greater than Int64.MaxValue or less than Int64.MinValue");

        return toIntegral(d).value.longValue();
    }

    public static long toUInt64(Decimal d) {
        if (Decimal.greaterThan(d, new Decimal("18446744073709551615")) || Decimal.lessThan(d, Decimal.ofUInt64(0)))
            throw new OverflowException2("Value is greater than UInt64.MaxValue or less than UInt64.MinValue");

        return toIntegral(d).value.longValue();
    }

    public static float toSingleValue(Decimal value) {
        return ValueConverter.toSingle(value);
    }

    @Override
    public boolean toBoolean(CultureInfo provider) {
        return ValueConverter.toBoolean(this);
    }

    @Override
    public byte toSByte(CultureInfo provider) {
        return ValueConverter.toByte(this);
    }

    @Override
    public char toCharChecked(CultureInfo provider) {
        throw new InvalidCastException2();
    }

    @Override
    public DateTimeValue toDateTime(CultureInfo provider) {
        throw new InvalidCastException2();
    }

    @Override
    public Decimal toDecimal(CultureInfo provider) {
        return this;
    }

    @Override
    public double toDoubleFormat(CultureInfo provider) {
        return ValueConverter.toDouble(this);
    }

    @Override
    public short toInt16Format(CultureInfo provider) {
        return ValueConverter.toInt16(this);
    }

    @Override
    public int toInt32Format(CultureInfo provider) {
        return ValueConverter.toInt32(this);
    }

    @Override
    public long toInt64Format(CultureInfo provider) {
        return ValueConverter.toInt64(this);
    }

    @Override
    public byte toByteFormat(CultureInfo provider) {
        return ValueConverter.toSByte(this);
    }

    @Override
    public float toSingleFormat(CultureInfo provider) {
        return ValueConverter.toSingle(this);
    }

    @Override
    public int toUInt16Format(CultureInfo provider) {
        return ValueConverter.toUInt16(this);
    }

    @Override
    public long toUInt32Format(CultureInfo provider) {
        return ValueConverter.toUInt32(this);
    }

    @Override
    public long toUInt64Format(CultureInfo provider) {
        return ValueConverter.toUInt64(this);
    }

    @Override
    public String format(String format, CultureInfo provider) {
        return ByteFormatter.format(format, this, provider);
    }

    /**
     * Converts the numeric value of this instance to its equivalent string representation using the general format.
     *
     * @return The string representation of the value of this instance.
     */
    @Override
    public String toString() {
        return this.format("G", null);
    }

    /**
     * Converts the numeric value of this instance to its equivalent string representation using the specified culture-specific format information.
     * @param p The culture-specific format information.
     * @return The string representation of the value of this instance in the general format using the specified format information.
     */
    @Override
    public String toText(CultureInfo p) {
        return this.format("G", p);
    }

    public void copyTo(Decimal cloneObj) {
        cloneObj.value = this.value;
    }

    public Decimal copy() {
        Decimal cloneObj = new Decimal();
        this.copyTo(cloneObj);
        return cloneObj;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    public static Decimal fromBigDecimal(BigDecimal bd) {
        if (bd == null)
            return new Decimal();

        if (countDigits(bd) > 0 && countDigits(bd) != bd.scale()) {
            if (countDigits(bd) > 29 && bd.scale() >= countDigits(bd) - 29) {
                int newscale = 29 - (countDigits(bd) - bd.scale());
                bd = bd.setScale(newscale, RoundingMode.HALF_UP);
            }
            if (bd.scale() > 28)
                bd = bd.setScale(28, RoundingMode.HALF_UP);
        } else
            bd = bd.setScale(28, RoundingMode.HALF_UP);

        return new Decimal(bd);
    }

    public static BigDecimal toBigDecimal(Decimal value) {
        if (value == null)
            return null;

        return value.value;
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object obj) {
        this.copyTo((Decimal) obj);
    }

    @Override
    public int compareTo(Object obj) {
        return this.compareToDecimal((Decimal) obj);
    }
}
