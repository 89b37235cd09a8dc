package com.belvovio.parser.internal.pdf.html.drawing;

/// <summary>
///     Defines a level of measurement dependent on device resolution.
/// </summary>
public class DpiLength extends AbstractLength {
    /**
     * Each thread gets its own converter, created on first use in getConverter, so converter
     * instances are never shared between threads.
     */
    private static ThreadLocal<com.belvovio.parser.internal.core.ported.pd.internal.units.DpiUnitConverter> converters = new ThreadLocal<com.belvovio.parser.internal.core.ported.pd.internal.units.DpiUnitConverter>();
    /**
     * Assigned in configure while Length's constructor is still running. Adding an initializer
     * here would overwrite that value once the super constructor returns.
     */
    private int resolution;

    /// <summary>
    ///     Initializes a new instance of the <see cref="DpiLength"/> class based on a number value and a measurement unit,
    ///     with a device resolution of 72 'dpi'.
    /// </summary>
    /// <param name="value">
    ///     A number representing a length measurement.
    /// </param>
    /// <param name="unit">
    ///     A unit type.
    /// </param>
    public DpiLength(final double value, final CssUnit unit) {
        // A length built without an explicit resolution uses 72 dpi.
        this(value, unit, 72);
    }

    public DpiLength(final double value, final CssUnit unit, final int dpi) {
        // The dpi must be in the builder before super(...) runs, because configure reads it and
        // the scaled value is computed right after.
        super(new DpiLengthBuilder() {
            {
                setValue(value);
                setDpi(dpi);
                setUnit(unit);
            }
        });
    }

    /**
     * Creates this thread's converter on first call and reuses it afterwards.
     */
    private static com.belvovio.parser.internal.core.ported.pd.internal.units.DpiUnitConverter getConverter() {
        com.belvovio.parser.internal.core.ported.pd.internal.units.DpiUnitConverter converter = converters.get();

        if (converter == null) {
            converters.set(new com.belvovio.parser.internal.core.ported.pd.internal.units.DpiUnitConverter());
            converter = converters.get();
        }

        return converter;
    }

    /// <summary>
    ///     Compares the specified lengths and returns a value indicating whether or not the
    ///     first length is greater than or equal to the second length.
    /// </summary>
    /// <param name="left">
    ///     A <see cref="DpiLength"/> to the left of a greater than or equal to operator.
    /// </param>
    /// <param name="right">
    ///     A <see cref="DpiLength"/> to the right of a greater than or equal to operator.
    /// </param>
    /// <returns>
    ///     <em>true</em> if the first length is greater than or equal to the second length; otherwise, <em>false</em>.
    /// </returns>
    public static boolean isGreaterOrEqual(DpiLength left, DpiLength right) {
        // Compares the stored scaled values, which are held in each length's parent unit.
        return Length.LengthConverter.isGreaterOrEqual(left, right);
    }

    @Override
    public void configure(DimensionBuilder builder) {
        // The cast always succeeds here, because both constructors pass a DpiLengthBuilder. This
        // runs before the scaled value is computed, so convertValue already sees the resolution.
        this.resolution = ((DpiLengthBuilder) builder).getDpi();

        super.configure(builder);
    }

    @Override
    protected double convertValue(double value, CssUnit from, CssUnit to) {
        // The result depends on this instance's resolution, so equal value/unit pairs at different
        // dpi can convert differently.
        return getConverter().convert(value, from, this.resolution, to);
    }

    /// <summary>
    ///     Contains settings for creating a <see cref="DpiLength"></see> class instance.
    /// </summary>
    private static class DpiLengthBuilder extends LengthBuilder {
        private int dpi;

        public int getDpi() {
            return this.dpi;
        }

        public void setDpi(int dpi) {
            this.dpi = dpi;
        }
    }
}
