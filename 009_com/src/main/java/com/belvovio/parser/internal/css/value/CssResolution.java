/*
 * A resolution with a float amount and a unit code from 28 to 30. The node kind is always 18,
 * whatever the unit. scale converts only between dpi and dppx, through CssUnitConverter; every
 * other differing pair throws DomException(15).
 */
package com.belvovio.parser.internal.css.value;

import com.belvovio.parser.internal.external.libs.imaging.core.dom.DomException;
import com.belvovio.parser.internal.c.a.i.t.util.FloatUtils;
import com.belvovio.parser.internal.c.a.i.t.util2.FloatBits;
import com.belvovio.parser.internal.css.lang.Kinds;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.CssNode;

public class CssResolution extends CssValueBase {

    /**
     * Indexed by unit - 28, so 28 is dpi, 29 is dpcm and 30 is dppx. Any other code makes format
     * throw ArrayIndexOutOfBoundsException.
     */
    protected static final String[] UNITS = {"dpi", "dpcm", "dppx"};

    private final float amount;
    private final short unit;

    public CssResolution(float amount, short unit) {
        super((short) 18);

        this.amount = amount;
        this.unit = unit;
    }

    @Override
    public String format() {
        return StringHelper.concatAll(new String[]{FloatBits.format(amount, StyleContext.numberFormat), UNITS[unit - 28]});
    }

    @Override
    public float scale(short targetUnit) {
        // Asking for the same unit returns the amount unchanged. This is the only case in which a
        // dpcm value scales without throwing.
        if (targetUnit == unit) return this.amount;

        switch (this.unit) {
            // dpi
            case 28:
                switch (targetUnit) {
                    // dppx
                    case 30:
                        // pixelsToInches divides by 96, so 192 dpi gives 2 dppx.
                        return CssUnitConverter.pixelsToInches(this.amount);
                    default:
                        break;
                }
                break;

            // dppx
            case 30:
                switch (targetUnit) {
                    // dpi
                    case 28:
                        // inchesToPixels multiplies by 96, so 2 dppx gives 192 dpi.
                        return CssUnitConverter.inchesToPixels(this.amount);
                    default:
                        break;
                }
                break;
        }

        // Reached for dpcm paired with another unit, or for any unit code not handled above.
        throw new DomException(15);
    }

    @Override
    protected boolean matches(CssNode node) {
        CssResolution that = (CssResolution) node;

        // The unit is checked separately because every instance has kind 18, so the kind alone
        // cannot tell dpi from dppx. As a result, 2 dppx and 192 dpi are not equal.
        return Kinds.sameKind(this.getKind(), that.getKind()) && FloatBits.equal(this.amount, that.amount) && this.unit == that.unit;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CssResolution)) return false;
        return matches((CssResolution) obj);
    }

    @Override
    public int hashCode() {
        // The unit in the upper bits and the float bits are ORed together, then ORed with the base
        // hash.
        return super.hashCode() | (unit << 16 | (FloatUtils.floatBits(this.amount)));
    }
}
