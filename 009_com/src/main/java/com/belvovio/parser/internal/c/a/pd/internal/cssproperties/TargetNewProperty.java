/*
 * Declares target-new as a non-inherited keyword property whose allowed words are window, tab and
 * none, with window as the initial value; all other behaviour is inherited from
 * SimpleKeywordPropertyBase.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.propertybase.SimpleKeywordPropertyBase;

public class TargetNewProperty extends SimpleKeywordPropertyBase {
    /**
     * The map is static and shared by all instances, and the static block fills it once at class
     * initialization; getKeywords returns this same map.
     */
    private static KeywordMap<CssValueBase> keywordValues = new KeywordMap<>(CssValueBase.class);

    public TargetNewProperty() {
    }

    static {
        keywordValues.put("window", CssKeywords.NamedColors.window);
        keywordValues.put("tab", CssKeywords.NamedColors.tab);
        keywordValues.put("none", CssKeywords.NamedColors.none);
    }

    @Override
    public String getPropertyName() {
        return "target-new";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.TARGET_NEW;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        // The initial value is one of the three mapped keywords, so it also appears in the keyword
        // map.
        return CssKeywords.NamedColors.window;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywordValues;
    }
}
