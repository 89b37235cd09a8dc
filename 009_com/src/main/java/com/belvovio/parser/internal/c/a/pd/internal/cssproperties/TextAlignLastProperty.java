/*
 * Declares text-align-last as a keyword property with seven allowed words and auto as its initial
 * value, and reports itself as inherited; all other behaviour comes from
 * SimpleKeywordPropertyBase.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.propertybase.SimpleKeywordPropertyBase;

public class TextAlignLastProperty extends SimpleKeywordPropertyBase {
    /**
     * The map is static and shared by every instance, and the static block below fills it once;
     * getKeywords hands out this same map.
     */
    private static KeywordMap<CssValueBase> keywordValues = new KeywordMap<>(CssValueBase.class);

    public TextAlignLastProperty() {
    }

    static {
        // Auto is both a mapped keyword and the initial value, so the initial value is always
        // present in the map.
        keywordValues.put("auto", CssKeywords.NamedColors.auto);
        keywordValues.put("start", CssKeywords.NamedColors.start);
        keywordValues.put("end", CssKeywords.NamedColors.end);
        keywordValues.put("left", CssKeywords.NamedColors.left);
        keywordValues.put("right", CssKeywords.NamedColors.right);
        keywordValues.put("center", CssKeywords.NamedColors.center);
        keywordValues.put("justify", CssKeywords.NamedColors.justify);
    }

    @Override
    public String getPropertyName() {
        return "text-align-last";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.TEXT_ALIGN_LAST;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.auto;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywordValues;
    }
}
