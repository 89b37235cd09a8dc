/*
 * Holds a number with a free-form unit string and passes kind 18 to the superclass. format prints
 * the number with StyleResolver.DEFAULT_LOCALE and appends the unit directly. Parsing throws a
 * DomException, and getNumber returns the stored number whatever unit is asked for, without
 * converting it. Equality needs matching kinds, equal numbers and equal unit strings.
 */
package com.aspose.css.handlers.values;

import com.aspose.css.handlers.StyleResolver;
import com.aspose.html.css.dom.DomException;
import com.aspose.slides.internal.convert.BrushStyle;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import java.util.Objects;

public class LengthValue extends ValueBase {
    private float value;
    private String unit;

    public LengthValue(float value, String unit) {
        super((short)18);
        this.value = value;
        this.unit = unit;
    }

    @Override
    public String format() {
        // Example: 1.5 with unit em gives 1.5em, with no space between the number and the unit.
        return StringHelper.concat(FloatUtil.toStringWithProvider(value, StyleResolver.DEFAULT_LOCALE), unit);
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
        LengthValue p2 = ValueConverter.cast(obj, LengthValue.class);
        if (NumberComparer.referenceEquals(null, p2)) {
            return false;
        } else {
            if (NumberComparer.referenceEquals(this, p2)) {
                return true;
            } else {
                // Both the number and the unit string must match for the values to count as
                // equal.
                if (BrushStyle.areEqual(getKind(), p2.getKind())){
                    // Objects.equals makes two null units equal, and a null unit never equals a
                    // non-null one.
                    if(FloatUtil.areEqual(value, p2.value) && Objects.equals(unit, p2.unit)){
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
