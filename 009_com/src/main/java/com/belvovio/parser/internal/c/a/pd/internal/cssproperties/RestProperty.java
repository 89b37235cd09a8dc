/*
 * Expands the rest shorthand into its two longhands, rest-before and rest-after, through
 * applyShorthand on the given visitor. The property is not inherited, and the inherited flag
 * passed in is forwarded unchanged to each longhand.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.cssparser.CssValueSplitter;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.ValueVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.IGenericList;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ShorthandResolver;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;

public class RestProperty extends ShorthandResolver {

    @Override
    public String getName() {
        return "rest";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.REST;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    /**
     * A previous sibling is the signal that more than one value was given. Without one, the value
     * is treated as a single token.
     */
    @Override
    public void expandShorthand(CascadeResolver cascade, ValueVisitor visitor, CssValue value, boolean inherited) {
        // Two values set rest-before and rest-after in order; a single value sets both
        if (value.getPreviousSibling() != null) {
            // The chain is split with CssValueSplitter.detachAll. The first detached part goes to
            // rest-before and the second to rest-after.
            IGenericList parts = CssValueSplitter.detachAll(value);
            applyShorthand(visitor, "rest-before", (CssValue) parts.get_Item(0), inherited);
            applyShorthand(visitor, "rest-after", (CssValue) parts.get_Item(1), inherited);
        } else {
            // The same CssValue object is handed to both longhands, so each resolves it
            // independently against its own keyword map.
            applyShorthand(visitor, "rest-before", value, inherited);
            applyShorthand(visitor, "rest-after", value, inherited);
        }
    }
}
