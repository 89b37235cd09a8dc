package com.belvovio.parser.internal.pdf.html.drawing;

import com.belvovio.parser.internal.html.dom.HtmlTags;

/// <summary>
///     Defines a level of measurement.
/// </summary>
public abstract class AbstractLength extends Length {
    /// <summary>
    ///     Initializes a new instance of the <see cref="AbstractLength"/> class based on a value
    ///     and CSS unit type; for example, 24 'px'.
    /// </summary>
    /// <param name="value">
    ///     A number representing a length measurement; for example, 24px.
    /// </param>
    /// <param name="unit">
    ///     A unit type.
    /// </param>
    public AbstractLength(final double value, final CssUnit unit) {
        // The anonymous builder's initializer block runs before super(...) reads it, so the value
        // and unit are already set when Length's constructor uses the builder.
        super(new LengthBuilder() {
            {
                setValue(value);
                setUnit(unit);
            }
        });
    }

    /// <summary>
    ///     Initializes a new instance of the <see cref="AbstractLength"/> class based on the settings
    ///     of a <see cref="LengthBuilder"/>.
    /// </summary>
    /// <param name="builder">
    ///     A <see cref="LengthBuilder"/> to initialize the new instance with.
    /// </param>
    /// <seealso cref="LengthBuilder"/>
    public AbstractLength(LengthBuilder builder) {
        super(builder);
    }

    @Override
    public String toString() {
        // Writes the raw value followed directly by the unit, with no separator between them.
        return com.belvovio.parser.internal.core.ported.pd.internal.ms.System.StringUtils.format(
                HtmlTags.formatProvider,
                "{0}{1}",
                getValue(),
                getUnit());
    }
}
