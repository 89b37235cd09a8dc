/*
 * Parses transition-duration into a CssValueList of LengthValue entries. parse follows the chain
 * through getPreviousSibling, taking type-31 or type-32 tokens separated by type-0 tokens, and
 * rejects any other type with unknownType. The default is a one-item list holding zero with unit
 * 15.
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

public class TransitionDurationProperty extends PropertyParser {
    @Override
    public String getName() {
        return "transition-duration";
    }

    @Override
    public CssValueType getGroup() {
        return CssValueType.TRANSITION_DURATION;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getDefaultValue() {
        // Each call builds a fresh list, so one caller's default is never shared with another's.
        return new CssValueList(true, new CssValueBase[]{new LengthValue(0.0F, 15)});
    }

    @Override
    public CssValueBase parse(CssValue value, CascadeResolver resolver) {
        Future2<CssValueBase> list = new Future2<CssValueBase>();
        do {
            int unit;
            // Maps the token type to a unit: type 31 gives unit 14 and type 32 gives unit 15, so a
            // type-31 token with number 3 becomes LengthValue(3, 14).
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
            // No further token means the list is complete; anything other than a type-0 separator
            // between items is an error.
            CssValue next = value.getPreviousSibling();
            if (next == null) {
                return new CssValueList(true, list);
            } else if (0 != next.getType())
                {
                throw unknownType(next.getType());
            }
            // A trailing separator with no item after it throws, using the separator's type in the
            // error.
            value = next.getPreviousSibling();
            if (value == null) {
                throw unknownType(next.getType());
            }
        }
        while (true);
    }
}
