/*
 * Defines clip-rule as an inherited, keyword-only ValueResolver property whose words are nonzero
 * and evenodd and whose initial value is nonzero.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.properties.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.util.KeywordMap;

public class ClipRuleProperty extends ValueResolver {

    /**
     * Built once when the class loads and shared by every instance; getKeywords returns this map,
     * so it is the one place to add or remove an accepted word.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.put("nonzero", CssKeywords.NamedColors.NONZERO);
        keywords.put("evenodd", CssKeywords.NamedColors.EVENODD);
    }

    @Override
    public String getPropertyName() {
        return "clip-rule";
    }

    @Override
    public CssValueType getPropertyId() {
        return CssValueType.CLIP_RULE;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.NONZERO;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

}
