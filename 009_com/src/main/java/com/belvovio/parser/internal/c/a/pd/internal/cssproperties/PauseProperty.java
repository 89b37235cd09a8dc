/*
 * Expands the pause shorthand, which is not inherited and defaults to zero, into pause-before and
 * pause-after. expandShorthand splits the entry's values into a list, rejects a third value and
 * copies a lone value so that both longhands get it. It then visits each longhand with the shared
 * important flag.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValueLists;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.ValueVisitor;
import com.belvovio.parser.internal.html.dom.css.CssConstants.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.ItemList;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ShorthandResolver;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;

public class PauseProperty extends ShorthandResolver {
    @Override
    public String getPropertyName() {
        return "pause";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.PAUSE;
    }

    @Override
    public CssValueBase getDefaultValue() {
        return CssKeywords.ZERO;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public void expandShorthand(CascadeResolver resolver, ValueVisitor target, CssValue entry, boolean important) {
        // detachAll splits the entry into its separate values, so pause: 20ms 40ms gives a
        // two-item list.
        ItemList values = CssValueLists.detachAll(entry);
        if (values.size() > 2) {
            // The error names the third value, which is the first one past the allowed two.
            throw this.invalidValueOf((CssValue)values.get_Item(2));
        } else {
            // A single value applies to both before and after
            if (values.size() == 1) {
                // Appending the same item makes index 1 valid below: a list of 20ms becomes 20ms,
                // 20ms.
                values.addItem(values.get_Item(0));
            }

            // List order is before, then after: 20ms 40ms sets pause-before to 20ms and
            // pause-after to 40ms.
            visitEntry(target, "pause-before", (CssValue)values.get_Item(0), important);
            visitEntry(target, "pause-after", (CssValue)values.get_Item(1), important);
        }
    }
}
