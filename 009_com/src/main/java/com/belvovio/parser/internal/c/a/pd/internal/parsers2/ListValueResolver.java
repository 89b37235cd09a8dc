package com.belvovio.parser.internal.c.a.pd.internal.parsers2;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.values.IdentifierValue;

/**
 * Represents a common style value resolver.
 */
public abstract class ListValueResolver extends ValueResolver {

    /**
     * Parses the specified string.
     *
     * @param value
     *            The value to parse.
     * @param cascade
     *            The cascade resolver to use.
     * @return The parsed value.
     */
    @Override
    public CssValueBase parse(CssValue value, CascadeResolver cascade) {
        // Keywords must be in the lookup table, matched on the name as written, or
        // invalidIdentifier is thrown. Type 36 tokens become identifier values, and no other token
        // type is accepted.
        switch (value.getType()) {
            case 35:
                CssValueBase resolved = (CssValueBase) lookupTable().get(value.getName());
                if (resolved == null) {
                    throw invalidValue(value.getName());
                }

                return resolved;

            case 36:
                return IdentifierValue.ofIdentifier(value.getName());

            default:
                throw unknownType(value.getType());
        }
    }
}
