package com.belvovio.parser.internal.c.a.pd.internal.parsers2;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue2;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.ValueVisitor;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.List2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotSupportedException2;

/**
 * Represents a shorthand property parser. Shorthand properties have
 * sub-properties and can be nested.
 */
public abstract class ShorthandResolver extends PropertyParser {

    @Override
    public CssValueBase parse(CssValue value, CascadeResolver cascade) {
        // A shorthand is never parsed as one value; applyShorthand splits it into sub-properties
        // instead, so this always throws.
        throw new NotSupportedException2("See individual properties.");
    }

    @Override
    public CssValueBase getDefaultValue() {
        // There is no default, so accept returns null when a shorthand has no current value.
        return null;
    }

    /**
     * Applies the shorthand value.
     *
     * @param cascade
     *            The cascade resolver to use.
     * @param visitor
     *            The visitor to apply.
     * @param value
     *            The value to apply.
     * @param important
     *            The flag if the value is set as important.
     */
    public abstract void applyShorthand(CascadeResolver cascade, ValueVisitor visitor, CssValue value, boolean important);

    protected void applyProperty(ValueVisitor visitor, String name, CssValue value, boolean important) {
        visitor.visit(name, value, important);
    }

    protected void applyProperty(ValueVisitor visitor, String name, List2<CssValue> trail, boolean important) {
        // An empty trail visits nothing, so the sub-property is left untouched rather than set to
        // an empty value.
        if (trail.size() == 0) {
            return;
        }

        // The trail is chained into siblings, and the visitor receives the node after the one
        // linkAll returns.
        visitor.visit(name, CssValue2.linkAll(trail).getNextSibling(), important);
    }

    protected CssValue initialValue() {
        // Each call builds a new "initial" keyword token, so callers can link it into a trail
        // without sharing nodes.
        return CssValue2.newKeyword(null, (short) 51, "initial", null);
    }
}
