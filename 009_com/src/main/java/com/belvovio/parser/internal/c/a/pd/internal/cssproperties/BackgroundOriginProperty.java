/*
 * Defines background-origin as an inherited keyword property that accepts border-box, padding-box
 * and content-box, with padding-box as its initial value. It supplies only its name, value type,
 * inheritance flag, initial value and keyword map, and overrides no parsing or resolution of the
 * ValueResolver base class.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.vendor.core.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.vendor.core.pd.internal.valuetypes.CssValueType;

public class BackgroundOriginProperty extends com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver {
    /**
     * Shared by all instances and filled once in the static block below; getKeywords returns this
     * same map, not a copy.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.put("border-box", CssKeywords.NamedColors.borderBox);
        keywords.put("padding-box", CssKeywords.NamedColors.paddingBox);
        keywords.put("content-box", CssKeywords.NamedColors.contentBox);
    }

    @Override
    public String getName() {
        return "background-origin";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.KEYWORD;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.paddingBox;
    }

    @Override
    public KeywordMap<com.belvovio.parser.internal.html.dom.css.CssValueBase> getKeywords() {
        return keywords;
    }

}
