/*
 * Parses transition-delay into a CssValueList of LengthValue entries. parse walks the CssValue
 * chain through getPreviousSibling, expecting tokens of type 31 or 32 that alternate with type-0
 * separators, and throws through unknownType on anything else. The default is a one-item list
 * holding zero with unit 15.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.PropertyParser;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;

public class TransitionDelayProperty extends PropertyParser {
    @Override
    public String getName() {
        return "transition-delay";
    }

    @Override
    public CssValueType getGroup() {
        return CssValueType.TRANSITION_DELAY;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getDefaultValue() {
        // A new list is built on each call, so callers never share the default instance.
        return new CssValueList(true, new CssValueBase[]{new LengthValue(0.0F, 15)});
    }

    @Override
    public CssValueBase parse(CssValue value, CascadeResolver resolver) {
        Future2<CssValueBase> list = new Future2<CssValueBase>();
        do {
            int unit;
            // The token type picks the unit; for example, a type-32 token with number 2 becomes
            // LengthValue(2, 15), and a type-31 token becomes unit 14.
            switch (value.getType()) {
                case 31:
                unit = 14;
                break;

                case 32:
                unit = 15;
                break;

                default:
                throw unknownType(value.getType());
            }
            list.addItem(new LengthValue(value.getNumber(), unit));
            // A token with no sibling ends the walk, so a single value returns a one-item list at
            // once.
            CssValue next = value.getPreviousSibling();
            if (next == null) {
                return new CssValueList(true, list);
            } else if (0 != next.getType())
                {
                throw unknownType(next.getType());
            }
            // After a separator another item must follow; a separator with nothing after it
            // throws, reporting the separator's type.
            value = next.getPreviousSibling();
            if (value == null) {
                throw unknownType(next.getType());
            }
        }
        while (true);
    }
}
