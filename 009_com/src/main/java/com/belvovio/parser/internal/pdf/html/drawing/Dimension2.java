package com.belvovio.parser.internal.pdf.html.drawing;

import com.belvovio.parser.internal.core.ported.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.core.ported.pd.internal.runtime.Operators;

/**
 * Base for every dimension: it holds an immutable unit, and equals delegates to isSameAs.
 */
public abstract class Dimension2 {
    private final CssUnit unit;

    /**
     * The unit is stored as given, without a null check.
     */
    protected Dimension2(CssUnit unit) {
        this.unit = unit;
    }

    /**
     * Takes the unit from the builder; Length subclasses build through this path.
     */
    public Dimension2(DimensionBuilder builder) {
        this(builder.getUnit());
    }

    /// <summary>
    ///     Returns a <see cref="DpiLength"/> value based on a measurement in inches.
    /// </summary>
    /// <param name="value">
    ///     A <em>double</em> equal to a length measurement in inches.
    /// </param>
    /// <returns>
    ///     A <see cref="DpiLength"/> value based on a measurement in inches.
    /// </returns>
    public static DpiLength inches(double value) {
        // Like the other unit factories below, this returns a DpiLength at the default 72 dpi.
        return new DpiLength(value, CssUnit.IN);
    }

    /// <summary>
    ///     Returns a <see cref="DpiLength"/> value based on a measurement in millimeters.
    /// </summary>
    /// <param name="value">
    ///     A <em>double</em> equal to a length measurement in millimeters.
    /// </param>
    /// <returns>
    ///     A <see cref="DpiLength"/> value based on a measurement in millimeters.
    /// </returns>
    public static DpiLength millimeters(double value) {
        // Millimeters, at the default 72 dpi.
        return new DpiLength(value, CssUnit.MM);
    }

    /// <summary>
    ///     Returns a <see cref="DpiLength"/> value based on a measurement in centimeters.
    /// </summary>
    /// <param name="value">
    ///     A <em>double</em> equal to a length measurement in centimeters.
    /// </param>
    /// <returns>
    ///     A <see cref="DpiLength"/> value based on a measurement in centimeters.
    /// </returns>
    public static DpiLength centimeters(double value) {
        // Centimeters, at the default 72 dpi.
        return new DpiLength(value, CssUnit.CM);
    }

    /// <summary>
    ///     Returns a <see cref="DpiLength"/> value based on a measurement in
    ///     <em>pica</em> units.
    /// </summary>
    /// <param name="value">
    ///     A <em>double</em> equal to a length measurement in <em>pica</em> units.
    /// </param>
    /// <returns>
    ///     A <see cref="DpiLength"/> value based on a measurement in <em>pica</em> units.
    /// </returns>
    public static DpiLength picas(double value) {
        // Picas, at the default 72 dpi.
        return new DpiLength(value, CssUnit.PC);
    }

    /// <summary>
    ///     Returns a <see cref="DpiLength"/> value based on a measurement in <em>point</em> units.
    /// </summary>
    /// <param name="value">
    ///     A <em>double</em> equal to a length measurement in <em>point</em> units.
    /// </param>
    /// <returns>
    ///     A <see cref="DpiLength"/> value based on a measurement in <em>point</em> units.
    /// </returns>
    public static DpiLength points(double value) {
        // Points, at the default 72 dpi. Margins.deepCopy rebuilds every non-auto side through
        // this factory.
        return new DpiLength(value, CssUnit.PT);
    }

    /// <summary>
    ///     Returns a <see cref="DpiLength"/> value based on a measurement in pixels.
    /// </summary>
    /// <param name="value">
    ///     A <em>double</em> equal to a length measurement in pixels.
    /// </param>
    /// <returns>
    ///     A <see cref="DpiLength"/> value based on a measurement in pixels.
    /// </returns>
    public static DpiLength pixels(double value) {
        // Pixels, at the default 72 dpi. PageSize's integer constructor goes through here.
        return new DpiLength(value, CssUnit.PX);
    }

    /// <summary>
    ///     Returns a <see cref="FixedLength"/> value based on the specified measurement.
    /// </summary>
    /// <param name="value">
    ///     A <em>double</em> equal to a length measurement.
    /// </param>
    /// <returns>
    ///     A <see cref="FixedLength"/> value based on the specified measurement.
    /// </returns>
    public static FixedLength ofFixed(double value) {
        // Unlike the factories above, this one gives a FixedLength in the DPI unit, which converts
        // without a resolution.
        return new FixedLength(value, CssUnit.DPI);
    }

    /// <summary>
    ///     Gets the unit of a dimension; for example, 'px'.
    /// </summary>
    public CssUnit getUnit() {
        return unit;
    }

    /// <summary>
    ///     Compares this instance with another dimension.
    /// </summary>
    /// <param name="other">
    ///     A <see cref="Dimension2"/> to compare to this instance.
    /// </param>
    /// <returns>
    ///     <i>true</i> if <i>other</i> is this instance or its unit type matches the unit type of this instance;
    ///     otherwise, <i>false</i>.
    /// </returns>
    public boolean isSameAs(Dimension2 other) {
        // Null is never the same as any dimension.
        if (ElementNameUtil.referenceEquals(null, other)) {
            return false;
        }

        // The same reference is always the same.
        if (ElementNameUtil.referenceEquals(this, other)) {
            return true;
        }

        return (this.getUnit().getType() & 0xff) == (other.getUnit().getType() & 0xff);
    }

    @Override
    public boolean equals(Object obj) {
        // A non-Dimension2 argument casts to null, so equals returns false for it.
        return isSameAs(Operators.safeCast(obj, Dimension2.class));
    }

    @Override
    public int hashCode() {
        // Hashes the unit only. Length overrides this to include its scaled value.
        return this.getUnit().hashCode();
    }

    @Override
    public String toString() {
        // The base form prints just the unit; subclasses add their value.
        return this.getUnit().toString();
    }

    /// <summary>
    ///     Contains settings for creating a <see cref="Dimension2"></see> class instance.
    /// </summary>
    public static class DimensionBuilder {
        /**
         * No default is set, so a builder without setUnit gives a dimension with a null unit.
         */
        private CssUnit unit;

        public CssUnit getUnit() {
            return this.unit;
        }

        public void setUnit(CssUnit unit) {
            this.unit = unit;
        }
    }
}
