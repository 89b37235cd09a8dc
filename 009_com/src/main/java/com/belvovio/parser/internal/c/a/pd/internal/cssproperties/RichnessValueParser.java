/*
 * Parses the non-inherited "richness" property as a plain number, starting from RICHNESS_DEFAULT.
 * The NumberValueResolver base does the parse, and this class then checks the unit and the range
 * of any AbstractCssValue it gets back.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.propertybase.NumberValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.utils.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.values.AbstractCssValue;
import com.belvovio.parser.internal.c.a.pd.internal.valuetypes.CssValueType;

public class RichnessValueParser extends NumberValueResolver {
    @Override
    public String getName() {
        return "richness";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.RICHNESS;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.RICHNESS_DEFAULT;
    }

    @Override
    public CssValueBase parse(CssValue value, CascadeResolver resolver) {
        AbstractCssValue abstractValue = ValueConverter.tryCast(super.parse(value, resolver), AbstractCssValue.class);
        if (abstractValue != null) {
            // Only the low 16 bits of the unit type are compared, and they must equal 1; any other
            // unit is rejected with the value's CSS text.
            if ((abstractValue.getUnitType() & 0xffff) != 1) {
                throw CssErrors.invalidPropertyValue(abstractValue.getCssText());
            }

            // only values from 0 to 100 are accepted
            float floatValue = abstractValue.getFloatValue(1);
            // Both ends are inclusive: 0 and 100 pass, while -0.5 or 100.5 throw.
            if (floatValue < 0 || floatValue > 100) {
                throw CssErrors.invalidPropertyValue(abstractValue.getCssText());
            }
        }
        return abstractValue;
    }
}
