package com.belvovio.parser.internal.c.a.pd.internal.parsers2;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.values.UrlValue;

/**
 * Represents a common style value resolver.
 */
public abstract class BaseValueResolver extends ValueResolver {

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
        // Keywords (type 35) are lower-cased before lookup, so matching ignores case and table
        // keys must be lower case. An unknown keyword throws invalidIdentifier. Types 24 and 36
        // both become a UrlValue built from the token's name, and any other type throws.
        switch (value.getType()) {
            case 35:
                CssValueBase resolved = (CssValueBase) lookupTable().get(StringUtils.toLowerInvariant(value.getName()));
                if (resolved == null) {
                    throw invalidValue(value.getName());
                }

                return resolved;

            case 24:
            case 36:
                return new UrlValue(value.getName());

            default:
                throw CssErrors.unsupportedLexicalUnit(value.getType());
        }
    }
}
