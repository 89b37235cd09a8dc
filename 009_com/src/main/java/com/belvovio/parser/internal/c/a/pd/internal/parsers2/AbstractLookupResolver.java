package com.belvovio.parser.internal.c.a.pd.internal.parsers2;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.values.UrlValue;

/**
 * Resolves keywords through a table ignoring case, turns type 24 and 36 tokens into URL values,
 * and hands type 41 tokens to parseCustom. Every other type throws.
 */
public abstract class AbstractLookupResolver extends ValueResolver {

    /**
     * Parses the custom string.
     *
     * @param value
     *            The string value.
     * @param cascade
     *            The cascade resolver to use.
     * @return The resulting value.
     */
    protected abstract CssValueBase parseCustom(CssValue value, CascadeResolver cascade);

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
                // Lower-casing before lookup means table keys must be lower case to match.
                CssValueBase resolved = (CssValueBase) lookupTable().get(StringUtils.toLowerInvariant(value.getName()));
                if (resolved == null) {
                    throw invalidValue(value.getName());
                }

                return resolved;

            case 24:
            case 36:
                return new UrlValue(value.getName());

            case 41:
                return parseCustom(value, cascade);

            default:
                throw CssErrors.unsupportedLexicalUnit(value.getType());
        }
    }
}
