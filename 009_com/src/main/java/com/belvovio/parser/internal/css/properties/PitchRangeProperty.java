/*
 * Checks the pitch-range value after the InheritHandler base has parsed it. The default keyword
 * instance passes through unchanged. Any other result is treated as a ShortNode and kept only when
 * its value is 1; every other short value raises an invalid-keyword error.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.engine.impl.css.ids.PropertyId;
import com.belvovio.parser.internal.css.base.InheritHandler;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.ShortNode;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values2.CssValue;

public class PitchRangeProperty extends InheritHandler {
    @Override
    public String getName() {
        return "pitch-range";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.PITCH_RANGE;
    }

    @Override
    public Node2 parseValue(final CssValue expr, StyleContext context) {
        Node2 result = super.parseValue(expr, context);
        if (result == Keywords.defaultInstance) {
            return result;
        }
        // A base result other than the default instance must be a ShortNode, or this cast throws.
        final ShortNode valueNode = (ShortNode) result;
        if (valueNode.getValue() != 1) {
            throw invalidKeyword(valueNode.toString());
        }
        return result;
    }
}
