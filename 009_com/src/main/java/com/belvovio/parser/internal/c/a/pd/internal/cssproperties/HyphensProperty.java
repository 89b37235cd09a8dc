/*
 * Defines the inherited hyphens property for ValueResolver, with the keywords none, manual and
 * auto and with manual as its initial value. The class adds no behaviour beyond these overrides
 * and its keyword table.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;

public class HyphensProperty extends ValueResolver {
    /**
     * Shared static map, filled by the static block below after this initializer runs.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    @Override
    public String getPropertyName() {
        return "hyphens";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.hyphens;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.manual;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    public HyphensProperty() {
    }

    static {
        keywords.add("none", CssKeywords.NamedColors.none);
        // manual is the initial value, so this entry and getInitialValue share one constant. The
        // initial value comes from getInitialValue, not from the order of entries in this table.
        keywords.add("manual", CssKeywords.NamedColors.manual);
        keywords.add("auto", CssKeywords.NamedColors.auto);
    }
}
