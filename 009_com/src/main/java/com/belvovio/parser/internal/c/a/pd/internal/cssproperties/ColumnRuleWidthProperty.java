/*
 * Defines column-rule-width, a non-inherited property with the keywords thin, medium and thick and
 * the initial value medium. Its only logic is in computeValue. That method forces the width to
 * ZERO when a resolved style value is none or hidden, and otherwise leaves computing to
 * CssKeywordPropertyBase.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.properties.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.util.KeywordMap;

public class ColumnRuleWidthProperty extends CssKeywordPropertyBase {

    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.put("thin", CssKeywords.NamedColors.THIN);
        keywords.put("medium", CssKeywords.NamedColors.MEDIUM);
        keywords.put("thick", CssKeywords.NamedColors.THICK);
    }

    @Override
    public String getPropertyName() {
        return "column-rule-width";
    }

    @Override
    public CssValueType getPropertyId() {
        return CssValueType.COLUMN_RULE_WIDTH;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.MEDIUM;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    @Override
    public CssValueBase computeValue(HtmlElement element, CascadeResolver resolver, String name, com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration style, CssValueBase specifiedValue, int pseudoType) {
        // The checked value is resolved for this element and name, with the default registered for
        // COLUMN_RULE_STYLE passed as the fallback.
        CssValueBase styleValue = resolver.resolveValue(element, name, resolver.getDefaultValue(CssValueType.COLUMN_RULE_STYLE));
        if (CssValueBase.areEqual(CssKeywords.NamedColors.NONE, styleValue) ||
            CssValueBase.areEqual(CssKeywords.NamedColors.HIDDEN, styleValue)) {
            // The specified width is ignored in this case, so even thick computes to ZERO when the
            // resolved style is none or hidden.
            return CssKeywords.NamedColors.ZERO;
        }
        // Every other style value takes the ordinary path, where the base class computes the
        // specified width.
        return super.computeValue(element, resolver, name, style, specifiedValue, pseudoType);
    }

}
