/*
 * Defines column-rule-style as a keyword-only ValueResolver property with ten style words, not
 * inherited, with initial value none. Of these words, none and hidden are the two that
 * ColumnRuleWidthProperty.computeValue checks to make the rule width compute to ZERO.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.properties.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.util.KeywordMap;

public class ColumnRuleStyleProperty extends ValueResolver {

    /**
     * Static and filled once when the class loads. Every instance returns this same map from
     * getKeywords, so a word added here is added for all of them.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
    static {
        keywords.put("none", CssKeywords.NamedColors.NONE);
        keywords.put("hidden", CssKeywords.NamedColors.HIDDEN);
        keywords.put("dotted", CssKeywords.NamedColors.DOTTED);
        keywords.put("dashed", CssKeywords.NamedColors.DASHED);
        keywords.put("solid", CssKeywords.NamedColors.SOLID);
        keywords.put("double", CssKeywords.NamedColors.DOUBLE);
        keywords.put("groove", CssKeywords.NamedColors.GROOVE);
        keywords.put("ridge", CssKeywords.NamedColors.RIDGE);
        keywords.put("inset", CssKeywords.NamedColors.INSET);
        keywords.put("outset", CssKeywords.NamedColors.OUTSET);
    }

    @Override
    public String getPropertyName() {
        return "column-rule-style";
    }

    @Override
    public CssValueType getPropertyId() {
        return CssValueType.COLUMN_RULE_STYLE;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.NONE;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

}
