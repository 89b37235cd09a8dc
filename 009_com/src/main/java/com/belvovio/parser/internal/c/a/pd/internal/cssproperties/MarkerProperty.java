/*
 * Treats marker as an inherited shorthand that sets nothing itself. expandShorthand forwards the
 * whole entry, unchanged and with the same important flag, through the visitor to marker-start,
 * marker-mid and marker-end.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.ValueVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ShorthandResolver;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;

public class MarkerProperty extends ShorthandResolver {
    @Override
    public String getPropertyName() {
        return "marker";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.MARKER;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public void expandShorthand(CascadeResolver resolver, ValueVisitor target, CssValue entry, boolean important) {
        target.visit("marker-start", entry, important);
        target.visit("marker-mid", entry, important);
        target.visit("marker-end", entry, important);
    }
}
