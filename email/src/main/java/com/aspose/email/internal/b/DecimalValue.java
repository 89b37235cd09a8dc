package com.aspose.email.internal.b;

import com.aspose.email.system.exceptions.ArgumentNullException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * A decimal number held as a value: up to 28 significant digits and a scale of 0..28,
 * as the currency and decimal values of properties carry them.
 */
public final class DecimalValue {
    private static final int MAX_SCALE = 28;
    private static final MathContext PRECISION = new MathContext(28, RoundingMode.HALF_EVEN);

    private final BigDecimal value;

    public DecimalValue(String text) {
        this(new BigDecimal(text.trim()));
    }

    public DecimalValue(BigDecimal value) {
        this.value = value;
    }

    public BigDecimal value() {
        return value;
    }

    public static DecimalValue parse(String text) {
        if (text == null) {
            throw new ArgumentNullException("s");
        }
        return new DecimalValue(text);
    }

    /** Parses with a format provider; the digits are read as an invariant number. */
    public static DecimalValue parse(String text, Object formatProvider) {
        return parse(text);
    }

    /** The integral part combined bit by bit with mask. */
    public static long bitwiseAnd(DecimalValue d, int mask) {
        return d.value.setScale(0, RoundingMode.DOWN).toBigInteger().and(BigInteger.valueOf(mask)).longValue();
    }

    public static DecimalValue fromInt(int value) {
        return new DecimalValue(BigDecimal.valueOf(value));
    }

    public static DecimalValue multiply(DecimalValue a, DecimalValue b) {
        return new DecimalValue(a.value.multiply(b.value));
    }

    /** Divides to 28 significant digits; a zero divisor throws ArithmeticException. */
    public static DecimalValue divide(DecimalValue a, DecimalValue b) {
        BigDecimal result = a.value.divide(b.value, PRECISION).stripTrailingZeros();
        if (result.scale() < 0) {
            result = result.setScale(0);
        }
        return new DecimalValue(result);
    }

    /** The integral part (truncated toward zero); ArithmeticException where it leaves the int range. */
    public static int toInt(DecimalValue d) {
        return d.value.setScale(0, RoundingMode.DOWN).intValueExact();
    }

    public static BigDecimal toBigDecimal(DecimalValue d) {
        return d.value;
    }

    /**
     * The four ints of the binary form: the low, middle and high 32 bits of the 96-bit unsigned
     * magnitude, then the flags (scale in bits 16..23, sign in bit 31).
     */
    public static int[] getBits(DecimalValue d) {
        BigDecimal v = d.value;
        if (v.scale() < 0) {
            v = v.setScale(0);
        } else if (v.scale() > MAX_SCALE) {
            v = v.setScale(MAX_SCALE, RoundingMode.HALF_EVEN);
        }
        BigInteger magnitude = v.unscaledValue().abs();
        if (magnitude.bitLength() > 96) {
            throw new ArithmeticException("Value was either too large or too small for a Decimal.");
        }
        int[] bits = new int[4];
        bits[0] = magnitude.intValue();
        bits[1] = magnitude.shiftRight(32).intValue();
        bits[2] = magnitude.shiftRight(64).intValue();
        bits[3] = (v.scale() << 16) | (v.signum() < 0 ? 0x80000000 : 0);
        return bits;
    }

    /** A value is immutable: its copy is itself. */
    public DecimalValue copy() {
        return this;
    }

    public DecimalValue getValue() {
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DecimalValue && value.compareTo(((DecimalValue) obj).value) == 0;
    }

    @Override
    public int hashCode() {
        return value.signum() == 0 ? 0 : value.stripTrailingZeros().hashCode();
    }

    @Override
    public String toString() {
        return value.toPlainString();
    }
}
