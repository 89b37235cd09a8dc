/*
 * Expands the pause shorthand into the pause-before and pause-after properties. It reads the
 * value's argument list and rejects more than two entries. A single entry is duplicated. Then the
 * first and second entries are written to the two longhands with the same importance flag.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.engine.impl.css.ids.PropertyId;
import com.belvovio.parser.internal.css.base.PropertyValueWriter;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.PropertyHandler;
import com.belvovio.parser.internal.css.values2.ValueNodeBase;
import com.belvovio.parser.internal.core.engine.impl.runtime.collections.Generic.GenericList;

public class PauseProperty extends PropertyValueWriter {
    @Override
    public String getName() {
        return "pause";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.PAUSE;
    }

    @Override
    public void writeProperty(StyleContext context, PropertyHandler properties, CssValue value, boolean important) {
        GenericList<CssValue> args = ValueNodeBase.getArguments(value);
        // The third argument is the one reported as the invalid token, so "1 2 3" fails on the 3.
        if (args.size() > 2) {
            throw invalidToken(args.get_Item(2));
        }
        // A single value applies to both pause-before and pause-after.
        if (args.size() == 1) {
            // With one or two arguments the list now holds two items, so reading index 1 below
            // succeeds for both forms.
            args.addItem(args.get_Item(0));
        }
        setProperty(properties, "pause-before", args.get_Item(0), important);
        setProperty(properties, "pause-after", args.get_Item(1), important);
    }
}
