package com.belvovio.parser.internal.c.a.pd.internal.parsers2;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.lookup.KeywordMap;

/**
 * Resolves values within a set of possible values.
 */
public abstract class ClosedLookupResolver extends ModifierResolver {

    /**
     * Gets the possible lookup values.
     *
     * @return The lookup table.
     */
    public abstract KeywordMap<CssValueBase> lookupTable();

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
        // A keyword missing from the table throws instead of falling back, so only listed keywords
        // are accepted. Non-keyword tokens go to ModifierResolver, which accepts only types 44 to
        // 46.
        switch (value.getType()) {
            case 35:
                CssValueBase resolved = (CssValueBase) lookupTable().get(value.getName());
                if (resolved == null) {
                    throw invalidValue(value.getName());
                }

                return resolved;
        }

        return super.parse(value, cascade);
    }
}
