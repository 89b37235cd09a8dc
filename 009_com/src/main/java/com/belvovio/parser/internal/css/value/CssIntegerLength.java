/*
 * An integer amount with a unit code. The code is passed to the base class as the node kind and is
 * also used as a 1-based index into UNITS to pick the suffix.
 */
package com.belvovio.parser.internal.css.value;

import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.css.lang.Kinds;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.CssNode;

public class CssIntegerLength extends CssValueBase {

    /**
     * Indexed by unit - 1, so unit 1 picks StringHelper.empty, 2 picks "%" and 5 picks "px". Any
     * code outside 1..20 makes format throw ArrayIndexOutOfBoundsException.
     */
    protected static final String[] UNITS = {
            StringHelper.empty, "%", "em", "ex", "px",
            "cm", "mm", "in", "pt", "pc",
            "deg", "rad", "grad",
            "ms", "s",
            "Hz", "kHz",
            StringHelper.empty, "emr", "ch",
    };

    private final int amount;
    private final short unit;

    public CssIntegerLength(int amount, short unit) {
        super(unit);
        this.amount = amount;
        this.unit = unit;
    }

    @Override
    public float scale(short unit) {
        // The target unit is ignored and the amount comes back unchanged, widened to float.
        return amount;
    }

    @Override
    public String format() {
        // Amount 12 with unit 5 gives 12, formatted with StyleContext.numberFormat, followed by
        // px.
        return StringHelper.concatAll(new String[]{IntConverter.format(amount, StyleContext.numberFormat), UNITS[unit - 1]});
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CssIntegerLength)) return false;
        return matches((CssNode) obj);
    }

    @Override
    protected boolean matches(CssNode node) {
        CssIntegerLength that = (CssIntegerLength) node;

        // Kinds are compared through Kinds.sameKind, and those kinds are the unit codes passed to
        // super.
        return Kinds.sameKind(this.getKind(), that.getKind()) && IntConverter.equal(this.amount, that.amount);
    }

    @Override
    public int hashCode() {
        // The unit goes into the upper 16 bits and is ORed with the amount: unit 5 and amount 12
        // give 327692. A negative amount sign-extends and sets every upper bit.
        return unit << 16 | amount;
    }
}
