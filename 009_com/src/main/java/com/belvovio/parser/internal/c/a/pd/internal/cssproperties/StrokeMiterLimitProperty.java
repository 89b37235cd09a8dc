/*
 * Parses stroke-miterlimit by letting the simple property parser build the value and then checking
 * it. A parsed primitive must be a plain number of at least 1, otherwise parsing fails with the
 * value's CSS text. The name, type, inheritance and initial constant are reported as for the other
 * stroke properties.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.values.AbstractCssValue;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.SimpleProperty;

/**
 * stroke-miterlimit : a plain number not less than 1
 */

public class StrokeMiterLimitProperty extends SimpleProperty {

    @Override
	public String getName() {
        return "stroke-miterlimit";
    }

    @Override
	public CssValueType getValueType() {
        return CssValueType.STROKE_MITERLIMIT;
    }

    @Override
	public boolean isInherited() {
        return true;
    }

    @Override
	public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.INITIAL_MITERLIMIT;
    }

    @Override
	public CssValueBase parse(CssValue unit, CascadeResolver resolver) {
        // When the cast yields null, the checks are skipped and null is returned instead of the
        // parsed value.
        AbstractCssValue value = ValueConverter.cast(super.parse(unit, resolver), AbstractCssValue.class);
        if(value != null) {
            // unit type 1 is a plain number
            if((value.getUnitType() & 0xffff) != 1)
                    throw CssErrors.invalidPropertyValue(value.getCssText());

            // Example: 4 passes, 1 passes as the lower bound, and 0.5 is rejected.
            if(value.getFloatValue(1) < 1.0f)
                    throw CssErrors.invalidPropertyValue(value.getCssText());
        }
        return value;
    }
    
}
