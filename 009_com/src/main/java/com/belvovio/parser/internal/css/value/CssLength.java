/*
 * A float amount with a unit code, using the same kind-and-suffix scheme as CssIntegerLength. The
 * of factory is how CssColor builds its channels.
 */
package com.belvovio.parser.internal.css.value;

import com.belvovio.parser.internal.c.a.i.t.util.FloatUtils;
import com.belvovio.parser.internal.c.a.i.t.util2.FloatBits;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.CssNode;

public class CssLength extends CssValueBase {

    /**
     * Indexed by unit - 1; for example, unit 5 gives px. Codes outside 1..20 throw in format.
     */
    protected static final String[] UNITS = {
            StringHelper.empty, "%", "em", "ex", "px",
            "cm", "mm", "in", "pt", "pc",
            "deg", "rad", "grad",
            "ms", "s",
            "Hz", "kHz",
            StringHelper.empty, "emr", "ch",
    };

    private final float amount;
    private final short unit;

    public CssLength(float amount, short unit) {
        super(unit);
        this.amount = amount;
        this.unit = unit;
    }

    public static CssLength of(float amount, short unit) {
        return new CssLength(amount, unit);
    }

    @Override
    public float scale(short unit) {
        // The target unit is ignored, so no conversion happens.
        return amount;
    }

    @Override
    public String format() {
        return StringHelper.concatAll(new String[]{FloatBits.format(amount, StyleContext.numberFormat), UNITS[unit - 1]});
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CssLength)) return false;
        return matches((CssNode) obj);
    }

    @Override
    protected boolean matches(CssNode node) {
        CssLength that = (CssLength) node;
        // Kinds are compared with == rather than Kinds.sameKind, so only identical unit codes can
        // be equal.
        return this.getKind() == that.getKind() && FloatBits.equal(this.amount, that.amount);
    }

    @Override
    public int hashCode() {
        // The unit is shifted into the upper bits, XORed with the float's bit pattern, and ORed
        // with the base hash.
        return super.hashCode() | (unit << 16 ^ FloatUtils.floatBits(this.amount));
    }
}
