package com.belvovio.parser.internal.c.a.pd.internal.parsers2;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.lookup.KeywordMap;

/**
 * Represents a style value resolver based on a lookup table.
 */
public abstract class LookupValueResolver extends KeywordResolver {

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
        switch (value.getType()) {
            case 35:
                // The name reaches the table as written, without the lower-casing done in
                // BaseValueResolver and AbstractLookupResolver. A keyword missing from the table
                // throws rather than reaching the numeric branches of KeywordResolver.
                CssValueBase resolved = (CssValueBase) lookupTable().get(value.getName());
                if (resolved == null) {
                    throw invalidValue(value.getName());
                }

                return resolved;
        }

        return super.parse(value, cascade);
    }
}
