/*
 * Expands the rest shorthand into rest-before and rest-after, passing the same importance flag to
 * both writes. The branch depends on whether the first token has a successor. With a successor it
 * reads the argument list; without one it writes the lone token to both longhands.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.engine.impl.css.ids.PropertyId;
import com.belvovio.parser.internal.css.base.PropertyValueWriter;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.PropertyHandler;
import com.belvovio.parser.internal.css.values2.ValueNodeBase;
import com.belvovio.parser.internal.core.engine.impl.runtime.collections.Generic.GenericList;

public class RestProperty extends PropertyValueWriter {
    @Override
    public String getName() {
        return "rest";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.REST;
    }

    @Override
    public void writeProperty(StyleContext context, PropertyHandler properties, CssValue value, boolean important) {
        // Two values set rest-before and rest-after; a single value sets both.
        if (value.getNext() != null) {
            // Only the first two arguments are read, so a third token is written nowhere. Unlike
            // the pause shorthand, this method makes no count check.
            GenericList<CssValue> args = ValueNodeBase.getArguments(value);
            setProperty(properties, "rest-before", args.get_Item(0), important);
            setProperty(properties, "rest-after", args.get_Item(1), important);
        } else {
            setProperty(properties, "rest-before", value, important);
            setProperty(properties, "rest-after", value, important);
        }
    }
}
