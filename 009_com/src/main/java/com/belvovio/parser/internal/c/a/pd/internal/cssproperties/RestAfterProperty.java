/*
 * Declares rest-after to the lookup resolver: six keywords running from none through x-strong, no
 * inheritance, and NONE as the initial value. Its keyword set matches rest-before, which the rest
 * shorthand feeds alongside it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssConstants.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.lookup.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.LookupValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;

public class RestAfterProperty extends LookupValueResolver {

    /**
     * This static map is shared by every instance and filled once at class load. getKeywords
     * returns it directly rather than a copy.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    static {
        keywords.add("none", NamedColors.NONE);
        keywords.add("x-weak", NamedColors.X_WEAK);
        keywords.add("weak", NamedColors.WEAK);
        keywords.add("medium", NamedColors.MEDIUM);
        keywords.add("strong", NamedColors.STRONG);
        keywords.add("x-strong", NamedColors.X_STRONG);
    }

    @Override
    public String getName() {
        return "rest-after";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.REST_AFTER;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        // NONE is also the first keyword entry, so an unset rest-after and an explicit none give
        // the same constant.
        return NamedColors.NONE;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }
}
