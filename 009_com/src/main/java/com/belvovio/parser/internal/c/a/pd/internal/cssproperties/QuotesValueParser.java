/*
 * Parses the inherited "quotes" property into either the single keyword "none" or a list of
 * identifier values. parse branches on the lexical type of the first value. A type-35 value is
 * looked up in the static keyword map. A type-36 value starts a chain that is walked through
 * getPreviousSibling, and each link becomes an IdentifierValue. The keyword map is class-wide and
 * filled once by the static block, and getKeywords hands that same map to the ListValueResolver
 * base.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ListValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.values.IdentifierValue;
import com.belvovio.parser.internal.c.a.pd.internal.valuetypes.CssValueType;

public class QuotesValueParser extends ListValueResolver {
    /**
     * Shared by all instances and holding only "none", so any other type-35 name fails the lookup
     * in parse.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    static {
        keywords.add("none", CssKeywords.NamedColors.NONE);
    }

    @Override
    public String getName() {
        return "quotes";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.QUOTES;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.NONE;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    @Override
    public CssValueBase parse(CssValue value, CascadeResolver resolver) {
        switch (value.getType()) {
            case 35:
                CssValueBase keyword = (CssValueBase) getKeywords().get(value.getName());
                if (keyword != null) {
                    return keyword;
                }
                // An unknown keyword name is reported through invalidValue rather than returned as
                // null.
                throw invalidValue(value.getName());
            case 36:
                CssValueList list = new CssValueList();
                while (value != null) {
                    list.add(IdentifierValue.ofIdentifier(value.getName()));
                    value = value.getPreviousSibling();
                    // Only type-36 links may follow, and a link of any other type stops the walk
                    // with unknownType, so a mixed chain is never partly accepted.
                    if (value == null || value.getType() == 36) {
                        continue;
                    }
                    throw unknownType(value.getType());
                }
                // the strings must come in pairs
                if ((list.getLength() % 2) == 1) {
                    // Example: three strings give a length of 3, 3 % 2 == 1, and the error names
                    // the third string; four strings pass.
                    throw invalidName(list.item(list.getLength() - 1).getCssText());
                }
                return list;
            default:
                throw unknownType(value.getType());
        }
    }
}
