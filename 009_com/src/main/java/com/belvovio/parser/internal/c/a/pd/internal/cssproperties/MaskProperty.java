/*
 * Declares the non-inherited mask property. Its only keyword is "none", which is also its initial
 * value, and everything else comes from BaseValueResolver.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.properties.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.BaseValueResolver;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class MaskProperty extends BaseValueResolver {
    /**
     * This static map is filled once by the static block and holds a single entry, which maps to
     * the same NONE constant used as the default.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.add("none", CssKeywords.NamedColors.NONE);
    }

    @Override
    public String getName() {
        return "mask";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.MASK;
    }

    @Override
    public boolean inherits() {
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
