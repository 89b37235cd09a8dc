package com.aspose.email.internal.tiff;

import com.aspose.email.internal.core.DoubleFormatter;
import com.aspose.email.internal.convert.Int64Parser;
import com.aspose.email.internal.convert.ObjectEquality;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.operators.BitHelper;

/***
 * Abstraction of rational type
 */
public class Rational {
    private long denominator;
    private long numerator;

    /**
     * Initializes a new instance of the {@link Rational} class.
     */
    public Rational() {
    }


  /**
   * Initializes a new instance of the {@link Rational} class.
   *
   * @param value Value.
   */
    public Rational(long value) {
        this.numerator = value;
        this.denominator = 1;
    }

    /**
     * Initializes a new instance of the {@link Rational} class.
     *
     * @param numerator   The numerator.
     * @param denominator The denominator.
     */
    public Rational(long numerator, long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    /**
     * Gets the denominator.
     */
    public long getDenominator() {
        return denominator;
    }

    /**
     * Gets the numerator.
     */
    public long getNumerator() {
        return numerator;
    }

    /**
     * Converts the rational to float.
     *
     * @return Float value.
     */
    public float toFloat() {
        return BitHelper.toFloat(numerator, 10) / BitHelper.toFloat(denominator, 10);
    }

    /**
     * Converts the rational to double.
     *
     * @return Double value.
     */
    public double toDouble() {
        return BitHelper.toDouble(numerator, 10) / BitHelper.toDouble(denominator, 10);
    }

    /**
     * Returns a string that represents the current object.
     *
     * @return A string that represents the current object.
     */
    @Override
    public String toString() {
        return StringUtil.concatObjects(new Object[]{DoubleFormatter.format(this.toDouble(), Texts.get("")),
                Texts.get(""), Int64Parser.toText(this.numerator), Texts.get(""),
                Int64Parser.toText(this.denominator), BitHelper.box(Character.valueOf(')'))});
    }

    /**
     * Compares two rational instances.
     *
     * @param lhr The LHR.
     * @param rhr The RHR.
     * @return If values are same returns true; false otherwise.
     */
    public static boolean isEqual(Rational lhr, Rational rhr) {
        if (ObjectEquality.referenceEquals(lhr, null) || ObjectEquality.referenceEquals(rhr, null)) {
            return (ObjectEquality.referenceEquals(lhr, null) && ObjectEquality.referenceEquals(rhr, null));
        }

        return lhr.numerator == rhr.numerator && lhr.denominator == rhr.denominator;
    }

    /**
     * Compares two objects.
     *
     * @param obj Object to compare.
     * @return If objects are same returns true; false otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        return Rational.isEqual(this, obj instanceof Rational ? (Rational) obj : null);
    }

    /**
     * Serves as a hash function for a particular type.
     *
     * @return A hash code for the current {@link Object} object.
     */
    @Override
    public int hashCode() {
        return BitHelper.toInt(Long.valueOf(numerator ^ denominator), 10);
    }
}
