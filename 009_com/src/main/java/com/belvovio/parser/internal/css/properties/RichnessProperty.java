/*
 * Limits the richness value parsed by the LengthParser base to a single value between 0 and 100
 * inclusive. When the base result casts to CssValueBase, its count must be one and its value
 * scaled with code 1 must lie in that range. Otherwise an invalid-property-value error is raised.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.engine.impl.css.ids.PropertyId;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.css.base.LengthParser;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.value.CssValueBase;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;

public class RichnessProperty extends LengthParser {
    @Override
    public String getName() {
        return "richness";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.RICHNESS;
    }

    @Override
    public Node2 parseValue(final CssValue expr, StyleContext context) {
        final CssValueBase result = TypeHelper.CastTo(super.parseValue(expr, context), CssValueBase.class);
        if (result != null) {
            if (result.getCount() != 1) {
                throw ErrorFactory.invalidPropertyValue(result.format());
            }
            final float value = result.scale((short) 1);
            // Both bounds are inclusive: 0 and 100 pass, while -1 and 100.5 fail.
            if (value < 0.0f || value > 100.0f) {
                throw ErrorFactory.invalidPropertyValue(result.format());
            }
        }
        return result;
    }
}
