/*
 * Read-only whole-number value with a unit type. It serializes as the integer, formatted with
 * CascadeResolver.formatProvider, plus a suffix from its own units table, and it is returned as a
 * float on request.
 */
package com.belvovio.parser.internal.c.a.pd.internal.values;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntComparer;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.util.ValueConverter;

public class PercentOrUnitValue extends AbstractCssValue {
    private int amount;

    private int unitType4;

    /**
     * Covers types 1 to 20 only, indexed by type minus one: type 2 maps to % and type 5 maps to
     * px. Larger types fall outside the table.
     */
    protected static final String[] units = new String[] { StringUtils.EMPTY, "%", "em", "ex", "px", "cm", "mm", "in", "pt", "pc", "deg", "rad", "grad", "ms", "s", "Hz", "kHz", StringUtils.EMPTY, "emr", "ch" };

    public PercentOrUnitValue(int amount, int unitType) {
        super(unitType);
        this.amount = amount;
        this.unitType4 = unitType;
    }

    @Override
    public String getCssText() {
        // For amount 50 with type 2, the text is 50 followed by %.
        return StringUtils.concat(IntParser.format(this.amount, CascadeResolver.formatProvider), units[(this.unitType4 & 0xffff) - 1]);
    }

    @Override
    public void setCssText(String value) {
        throw DomExceptions.createInvalidAccessError();
    }

    @Override
    public float getFloatValue(int unitType) {
        // The amount is widened to float, and the requested unit is ignored.
        return this.amount;
    }

    @Override
    protected boolean equalsValue(CssValueBase value) {
        PercentOrUnitValue percentOrUnitValue = ValueConverter.tryCast(value, PercentOrUnitValue.class);
        if (ElementNameUtil.referenceEquals(null, percentOrUnitValue))
            return false;
        if (ElementNameUtil.referenceEquals(this, percentOrUnitValue))
            return true;
        // Equality compares the value types and the integer amounts; the stored unit type is not
        // part of this comparison.
        return (IntComparer.areEqual(getValueType(), percentOrUnitValue
                .getValueType()) && IntParser.areEqual(this.amount, percentOrUnitValue.amount));
    }
}
