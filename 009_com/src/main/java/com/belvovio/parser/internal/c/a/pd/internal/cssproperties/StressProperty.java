/*
 * Defines the stress property on top of the simple property parser. Parsing is delegated to the
 * superclass. Any primitive result is then checked to be a plain number, while other value kinds
 * pass through unchecked.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.values.AbstractCssValue;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.SimpleProperty;

/**
 * stress : a plain number
 */

public class StressProperty extends SimpleProperty {

    @Override
	public String getName() {
        return "stress";
    }

    @Override
	public CssValueType getValueType() {
        return CssValueType.STRESS;
    }

    @Override
	public boolean isInherited() {
        return false;
    }

    @Override
	public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.INITIAL_STRESS;
    }

    @Override
	public CssValueBase parse(CssValue unit, CascadeResolver resolver) {
        CssValueBase parsed = super.parse(unit, resolver);
        // value type 1 is a primitive value; unit type 1 is a plain number
        if(parsed.getValueType() == 1) {
            AbstractCssValue value = (AbstractCssValue)parsed;
            // The mask keeps only the low 16 bits, so bits above them do not affect the
            // comparison. A length such as 2px fails here and is reported by its CSS text.
            if((value.getUnitType() & 0xffff) != 1)
                throw CssErrors.invalidPropertyValue(value.getCssText());
        }
        return parsed;
    }
    
}
