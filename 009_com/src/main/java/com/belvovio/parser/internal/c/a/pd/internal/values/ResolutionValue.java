/*
 * Read-only resolution value with value type 18 and unit codes 28 to 30 for dpi, dpcm and dppx. It
 * serializes with the unit suffix and converts between dpi and dppx through PixelConversion at 96
 * per inch.
 */
package com.belvovio.parser.internal.c.a.pd.internal.values;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.FloatFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntComparer;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.util.ValueConverter;

public class ResolutionValue extends AbstractCssValue {
    private float amount;

    private int unitType2;

    /**
     * Only unit codes 28, 29 and 30 index this table; any other code throws during serialization.
     */
    protected static final String[] units = new String[] { "dpi", "dpcm", "dppx" };

    public ResolutionValue(float amount, int unitType2) {
        super(18);
        this.amount = amount;
        this.unitType2 = unitType2;
    }

    @Override
    public String getCssText() {
        // resolution unit types start at 28 (dpi)
        return StringUtils.concat(FloatFormatter.format(this.amount, CascadeResolver.formatProvider), units[(unitType2 & 0xffff) - 28]);
    }

    @Override
    public void setCssText(String value) {
        throw DomExceptions.createInvalidAccessError();
    }

    @Override
    public float getFloatValue(int unitType) {
        // A request for the stored unit returns the amount unchanged, and this includes dpcm.
        if (unitType == this.unitType2)
            return this.amount;
        switch (this.unitType2) {
            // A stored dpi value read as dppx is divided by 96, so 192 dpi gives 2 dppx. Any other
            // target unit throws.
            case 28:
                switch (unitType) {
                    case 30:
                        return PixelConversion.pixelsToInches(this.amount);
                }
                throw DomExceptions.createInvalidAccessError();
            // A stored dppx value read as dpi is multiplied by 96, so 2 dppx gives 192 dpi.
            case 30:
                switch (unitType) {
                    case 28:
                        return PixelConversion.inchesToPixels(this.amount);
                }
                throw DomExceptions.createInvalidAccessError();
        }
        // A stored dpcm value has no conversion, so any request for a unit other than dpcm reaches
        // this throw.
        throw DomExceptions.createInvalidAccessError();
    }

    /**
     * Compares the value type, which is always 18, the amount and the unit. Two values with equal
     * amounts but different units therefore count as different.
     */
    @Override
    protected boolean equalsValue(CssValueBase value) {
        ResolutionValue other = ValueConverter.tryCast(value, ResolutionValue.class);
        if (ElementNameUtil.referenceEquals(null, other))
            return false;
        if (ElementNameUtil.referenceEquals(this, other))
            return true;
        return (IntComparer.areEqual(getValueType(), other.getValueType()) && FloatFormatter.areEqual(this.amount, other.amount) && IntComparer.areEqual(this.unitType2, other.unitType2));
    }
}
