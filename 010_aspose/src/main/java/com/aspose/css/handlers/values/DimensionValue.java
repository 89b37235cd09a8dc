/*
 * Stores a float with a short unit code, which is also passed to the superclass constructor as the
 * value's kind. format prints the number with StyleResolver.DEFAULT_LOCALE and appends a suffix
 * looked up from the unit code. Parsing always throws a DomException, and getNumber ignores the
 * unit it is asked for and returns the stored float. Equality needs matching kinds and floats that
 * FloatUtil reports equal.
 */
package com.aspose.css.handlers.values;

import com.aspose.css.handlers.StyleResolver;
import com.aspose.html.css.dom.DomException;
import com.aspose.slides.internal.convert.BrushStyle;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class DimensionValue extends ValueBase {
    private float value;
    private short unit;


    /**
     * Eighteen suffixes indexed by unit code minus one; the first and last entries are empty, so
     * those codes print a bare number.
     */
    protected static final String[] UNIT_SUFFIXES = new String[] {"", "%", "em", "ex", "px", "cm", "mm", "in", "pt", "pc", "deg", "rad", "grad", "ms", "s", "Hz", "kHz", ""};

    public static DimensionValue of(float value, short unit) {
        return new DimensionValue(value, unit);
    }

    public DimensionValue(float value, short unit) {
        super(unit);
        this.value = value;
        this.unit = unit;
    }

    // unit codes start at 1, the suffix table at 0
    @Override
    public String format() {
        // Example: unit 5 gives index 4, so 2.5 prints as 2.5px, and unit 1 gives index 0 and no
        // suffix; codes outside 1 to 18 give an index outside the table and throw.
        return StringHelper.concat(FloatUtil.toStringWithProvider(value, StyleResolver.DEFAULT_LOCALE), UNIT_SUFFIXES[ValueConverter.toInt(unit, 7) - ValueConverter.toInt((short) 1, 7)]);
    }

    @Override
    public void parse(String value) {
        throw new DomException((byte) 15);
    }

    @Override
    public float getNumber(short unit_) {
        return value;
    }

    @Override
    protected boolean equalsKind(com.aspose.css.StyleValue obj) {
        // A null cast result gives false and the same instance gives true; otherwise the kinds
        // must match and the floats must compare equal.
        DimensionValue p2 = ValueConverter.cast(obj, DimensionValue.class);
        if (NumberComparer.referenceEquals(null, p2)) {
            return false;
        } else {
            if (NumberComparer.referenceEquals(this, p2)) {
                return true;
            } else {
                if (BrushStyle.areEqual(getKind(), p2.getKind())){
                    if(FloatUtil.areEqual(value, p2.value)){
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
