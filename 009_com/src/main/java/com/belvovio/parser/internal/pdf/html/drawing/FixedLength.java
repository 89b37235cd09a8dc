package com.belvovio.parser.internal.pdf.html.drawing;

import com.belvovio.parser.internal.core.ported.pd.internal.ms.System.ElementNameUtil;

/// <summary>
///     Represents a fixed level of measurement.
/// </summary>
public class FixedLength extends AbstractLength {
    /**
     * A single converter with no resolution, shared by every instance and thread, unlike
     * DpiLength's per-thread converter.
     */
    private static final com.belvovio.parser.internal.core.ported.pd.internal.units.UnitConverter sharedConverter = new com.belvovio.parser.internal.core.ported.pd.internal.units.UnitConverter();

    /// <summary>
    ///     Initializes a new instance of the <see cref="FixedLength"/> class based on a value
    ///     and a unit type.
    /// </summary>
    /// <param name="value">
    ///     A number representing a length measurement.
    /// </param>
    /// <seealso cref="AbstractLength.AbstractLength"/>
    public FixedLength(double value, CssUnit unit) {
        super(
                value,
                unit);
    }

    /// <summary>
    ///     Returns a <see cref="FixedLength"/> value based on the specified 32-bit float value.
    /// </summary>
    /// <param name="value">
    ///     A <em>float</em> equal to a length measurement.
    /// </param>
    /// <returns>
    ///     A <see cref="FixedLength"/> value based on the specified 32-bit float value.
    /// </returns>
    public static FixedLength ofFloat(float value) {
        // The float is widened to double and stored with the DPI unit.
        return Dimension2.ofFixed(value);
    }

    /// <summary>
    ///     Indicates whether two <see cref="FixedLength"/> values are equal.
    /// </summary>
    /// <param name="left">
    ///     A <see cref="FixedLength"/> to the left of the equality operator.
    /// </param>
    /// <param name="right">
    ///     A <see cref="FixedLength"/> to the right of the equality operator.
    /// </param>
    /// <returns>
    ///     <em>true</em> if the <see cref="FixedLength"/> values are equal; otherwise, <em>false</em>.
    /// </returns>
    public static boolean areEqual(FixedLength left, FixedLength right) {
        // Same reference, including both being null, counts as equal.
        if (ElementNameUtil.referenceEquals(left, right)) {
            return true;
        }

        // A null left with a non-null right is unequal. A null right is handled by isSameAs, which
        // returns false.
        if (ElementNameUtil.referenceEquals(left, null)) {
            return false;
        }

        return left.isSameAs(right);
    }

    @Override
    protected double convertValue(double value, CssUnit from, CssUnit to) {
        // No resolution is passed, so the result depends only on the value and the two units.
        return sharedConverter.convert(value, from, to);
    }
}
