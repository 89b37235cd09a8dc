/*
 * Resolves a paint value: three fixed keywords map to shared instances, a URL may be paired in a
 * list with one token before it, and every other token falls through to the inherited parse.
 */
package com.belvovio.parser.internal.c.a.pd.internal.parsers2;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.c.a.pd.internal.lookup.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.values.UrlValue;

/**
 * Represents a paint value resolver.
 */
public abstract class PaintValueResolver extends BaseResolver {
    /**
     * Keys are lowercase, so lookups lowercase the name first; the map is filled once in the
     * static block and hands back the same objects each time.
     */
    private static final KeywordMap<CssValueBase> namedPaints;

    static {
        namedPaints = new KeywordMap<CssValueBase>(CssValueBase.class);
        namedPaints.add("none", CssKeywords.NamedColors.none);
        namedPaints.add("context-fill", CssKeywords.NamedColors.contextFill);
        namedPaints.add("context-stroke", CssKeywords.NamedColors.contextStroke);
    }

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
                String name = StringUtils.toLowerInvariant(value.getName());
                CssValueBase named = namedPaints.get(name);
                if (named != null) {
                    return named;
                }

                // An identifier not in the map is not rejected here but handed to the inherited
                // parse below.
                break;

            case 24:
                UrlValue url = new UrlValue(value.getName());
                CssValue previous = value.getPreviousSibling();
                if (previous == null) {
                    return url;
                }

                // At most one token may precede the URL; a second one causes an exception naming
                // that token's type.
                if (previous.getPreviousSibling() != null) {
                    throw CssErrors.unsupportedLexicalUnit(previous.getPreviousSibling().getType());
                }

                if (previous.getType() == 35) {
                    // The check ignores case, so NONE before the URL gives the list (url, none),
                    // with the URL first.
                    if ("none".equals(StringUtils.toLowerInvariant(previous.getName()))) {
                        return new CssValueList(new CssValueBase[]{url, CssKeywords.NamedColors.none});
                    }
                }

                // Any other preceding token goes through the inherited parse and is placed after
                // the URL.
                return new CssValueList(new CssValueBase[]{url, super.parse(previous, cascade)});
        }

        return super.parse(value, cascade);
    }
}
