package com.belvovio.parser.internal.pdf.html.drawing;

import com.belvovio.parser.internal.core.ported.pd.internal.guards.Guard;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.core.ported.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.core.ported.pd.internal.runtime.Operators;

/// <summary>
///     Defines a value data type, specifically a sizing property,
///     that is either a <see cref="DpiLength"/> or auto.
/// </summary>
/// <seealso cref="DpiLength"/>
public class LengthOrAuto extends Dimension2 {
    /**
     * Null for an auto instance built by the no-argument constructor.
     */
    private DpiLength length;
    /**
     * Cache of the unit to report. setLength overwrites it; getEffectiveUnit fills it lazily.
     */
    private CssUnit effectiveUnit;

    public LengthOrAuto() {
        // The unit is AUTO and no length is assigned.
        super(CssUnit.AUTO);
    }

    public LengthOrAuto(final DpiLength length) {
        // The base unit is fixed here. A later setLength changes only the effective unit.
        super(length.getUnit());

        this.setLength(length);
    }

    public static LengthOrAuto of(DpiLength length) {
        return new LengthOrAuto(length);
    }

    /// <summary>
    ///     Gets the unit of the assigned length, or the unit of this instance if no length is assigned.
    /// </summary>
    public CssUnit getEffectiveUnit() {
        // Falls back to the base unit the first time, then keeps that value until setLength
        // replaces it.
        if (this.effectiveUnit == null) {
            this.effectiveUnit = super.getUnit();
        }

        return this.effectiveUnit;
    }

    /// <summary>
    ///     Gets the length associated with this instance.
    /// </summary>
    public DpiLength getLength() {
        return this.length;
    }

    public void setLength(DpiLength value) {
        Guard.argumentNotNull(value, "value");

        this.length = value;
        this.effectiveUnit = this.length.getUnit();
    }

    /// <summary>
    ///     Gets value indicating whether this instance is auto.
    /// </summary>
    public boolean isAuto() {
        // Depends on the effective unit, not on whether a length is present.
        return CssUnit.isEqual(getEffectiveUnit(), CssUnit.AUTO);
    }

    @Override
    public boolean isSameAs(Dimension2 other) {
        final LengthOrAuto lengthOrAuto = Operators.safeCast(other, LengthOrAuto.class);

        // Null, or a dimension that is not a LengthOrAuto, is never the same.
        if (ElementNameUtil.referenceEquals(null, lengthOrAuto)) {
            return false;
        }

        if (ElementNameUtil.referenceEquals(this, lengthOrAuto)) {
            return true;
        }

        // Two auto values match without looking at their lengths.
        if (this.isAuto() && lengthOrAuto.isAuto()) {
            return true;
        }

        // Only the low byte of each unit type code is compared.
        if ((this.getEffectiveUnit().getType() & 0xff) != (lengthOrAuto.getEffectiveUnit().getType() & 0xff)) {
            return false;
        }

        return this.getLength().isSameAs(lengthOrAuto.getLength());
    }

    @Override
    public String toString() {
        if (this.isAuto()) {
            // An auto value has no length, so only the unit is written.
            return com.belvovio.parser.internal.core.ported.pd.internal.ms.System.StringUtils.format(HtmlTags.formatProvider, "{0}", getEffectiveUnit());
        } else {
            return this.length.toString();
        }
    }
}
