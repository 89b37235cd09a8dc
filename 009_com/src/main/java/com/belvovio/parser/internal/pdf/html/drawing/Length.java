/*
 * Represents a measured length whose amount is stored twice: as the raw double the builder
 * supplied and as a scaled long in the unit's parent unit. The constructor takes the amount, lets
 * a subclass read extra builder settings through configure, and only then scales it. Equality,
 * hashing and the greater-or-equal test all use the scaled long, while getValue and toString use
 * the raw amount. Subclasses supply convertValue, which both the scaling step and convertTo depend
 * on.
 */
package com.belvovio.parser.internal.pdf.html.drawing;

import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.core.ported.pd.internal.ms.System.DoubleMethods;
import com.belvovio.parser.internal.core.ported.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.core.ported.pd.internal.ms.System.ArgumentNullException;
import com.belvovio.parser.internal.core.ported.pd.internal.ms.System.LongMethods;
import com.belvovio.parser.internal.core.ported.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.core.ported.pd.internal.runtime.Operators;

public abstract class Length extends Dimension2 {
    /**
     * Scaled amount in the parent unit, produced by LengthConverter.toScaledLong. Equality,
     * hashing and ordering compare this field.
     */
    private final long value;
    private final double amount;
    private final int hash;

    /// <summary>
    ///     Initializes a new instance of the <see cref="Length"/> class based on
    ///     the settings of a <see cref="LengthBuilder"/>.
    /// </summary>
    /// <param name="builder">
    ///     A <see cref="LengthBuilder"/> to initialize the new instance with.
    /// </param>
    /// <seealso cref="LengthBuilder"/>
    public Length(final LengthBuilder builder) {
        super(builder);

        this.amount = builder.getValue();

        // Must run before scaling, because toScaledLong may call convertValue, and DpiLength's
        // convertValue reads the resolution that its configure override sets.
        this.configure(builder);

        Length[] r = new Length[1];
        r[0] = this;
        this.value = LengthConverter.toScaledLong(this.amount, r);
        // The hash is computed once from the unit and the scaled value, which matches what
        // isSameAs compares.
        this.hash = com.belvovio.parser.internal.c.a.pd.internal.reactive.HashUtils.combine(this.getUnit().hashCode(), LongMethods.getHashCode(this.value));
    }

    public double getValue() {
        return this.amount;
    }

    public void configure(DimensionBuilder builder) {
    }

    @Override
    public boolean isSameAs(Dimension2 other) {
        final Length length = Operators.safeCast(other, Length.class);

        if (ElementNameUtil.referenceEquals(null, length)) {
            return false;
        }

        if (ElementNameUtil.referenceEquals(this, length)) {
            return true;
        }

        // Units are compared by the low byte of their type, so equal scaled values in different
        // unit types still compare unequal.
        if ((this.getUnit().getType() & 0xff) != (length.getUnit().getType() & 0xff)) {
            return false;
        }

        return this.value == length.value;
    }

    @Override
    public int hashCode() {
        return this.hash;
    }

    @Override
    public String toString() {
        return DoubleMethods.toStringWithProvider(getValue(), HtmlTags.formatProvider);
    }

    public double convertTo(CssUnit unitType) {
        if (ElementNameUtil.referenceEquals(null, unitType)) {
            throw new ArgumentNullException("unitType");
        }

        // Undoes the scaling: the stored long divided by the parent multiplier gives the amount in
        // the parent unit, which is then converted to the requested unit.
        final double amount = (double) this.value / this.getUnit().getParent().getMultiplier();

        return this.convertValue(amount, this.getUnit().getParent(), unitType);
    }

    protected abstract double convertValue(double value, CssUnit from, CssUnit to);

    public static class LengthConverter {
        /// <summary>
        ///     Converts the value of the first length into its parent unit if needed
        ///     and scales it to a <code>long</code> with a precision of 14 digits.
        /// </summary>
        public static long toScaledLong(double value, Length[] ls) {
            // Only lengths whose unit differs from its parent are converted into the parent unit,
            // rounded to three digits, before scaling.
            if (CssUnit.isNotEqual(ls[0].getUnit().getParent(), ls[0].getUnit())) {
                value = MathUtils.round(ls[0].convertValue(value, ls[0].getUnit(), ls[0].getUnit().getParent()), 3, (short) 1);
            }

            return Operators.roundToLong(value * ls[0].getUnit().getParent().getMultiplier(), 14);
        }

        public static boolean isGreaterOrEqual(Length left, Length right) {
            // Compares the scaled longs directly, without checking that the units match.
            return left.value >= right.value;
        }
    }

    /// <summary>
    ///     Contains settings for creating a <see cref="Length"></see> class instance.
    /// </summary>
    public static class LengthBuilder extends DimensionBuilder {
        private double amount;

        public double getValue() {
            return this.amount;
        }

        public void setValue(double value) {
            this.amount = value;
        }
    }
}
