/*
 * Read-only number with a unit type code. It serializes as the number, formatted with
 * CascadeResolver.formatProvider, followed by a unit suffix from the units table, and it compares
 * by unit type and amount.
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

public class NumericValue extends AbstractCssValue {
    private float amount;

    private int unitType3;

    /**
     * The table is indexed by unit type minus one: type 5 maps to px and type 28 maps to dpi.
     * Codes not listed have a StringUtils.EMPTY entry, and the table covers types 1 to 30.
     */
    protected static final String[] units = new String[] { StringUtils.EMPTY, "%", "em", "ex", "px", "cm", "mm", "in", "pt", "pc", "deg", "rad", "grad", "ms", "s", "Hz", "kHz", StringUtils.EMPTY, "emr", "ch", StringUtils.EMPTY, StringUtils.EMPTY, StringUtils.EMPTY, StringUtils.EMPTY, StringUtils.EMPTY, StringUtils.EMPTY, StringUtils.EMPTY, "dpi", "dpcm", "dppx" };

    public static NumericValue of(float amount, int unitType) {
        return new NumericValue(amount, unitType);
    }

    public NumericValue(float amount, int unitType) {
        super(unitType);
        this.amount = amount;
        this.unitType3 = unitType;
    }

    @Override
    public String getCssText() {
        // Only the low 16 bits of the type select the suffix. A type of 0, or one above 30, gives
        // an index outside the table and throws ArrayIndexOutOfBoundsException. For amount 12 with
        // type 5 the result is 12 followed by px, with the number's exact text decided by
        // FloatFormatter.
        return StringUtils.concat(FloatFormatter.format(this.amount, CascadeResolver.formatProvider), units[(this.unitType3 & 0xffff) - 1]);
    }

    @Override
    public void setCssText(String value) {
        throw DomExceptions.createInvalidAccessError();
    }

    @Override
    public float getFloatValue(int unitType) {
        // The requested unit is ignored, and the stored amount is returned unconverted.
        return this.amount;
    }

    @Override
    protected boolean equalsValue(CssValueBase value) {
        NumericValue numericValue = ValueConverter.tryCast(value, NumericValue.class);
        if (ElementNameUtil.referenceEquals(null, numericValue))
            return false;
        if (ElementNameUtil.referenceEquals(this, numericValue))
            return true;
        // Unit types are compared through getUnitType, and amounts through
        // FloatFormatter.areEqual.
        return (IntComparer.areEqual(getUnitType(), numericValue
                .getUnitType()) && FloatFormatter.areEqual(this.amount, numericValue.amount));
    }
}
