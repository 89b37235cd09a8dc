/*
 * Declares the right property on the keyword property base, with auto as its only keyword. It is
 * not inherited and has AUTO as its initial value.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssConstants.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.lookup.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;

public class RightProperty extends CssKeywordPropertyBase {

    /**
     * This static map holds a single entry, auto, and every instance shares it. The initial value
     * is that same constant, so an unset right and an explicit auto match.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    static {
        keywords.add("auto", NamedColors.AUTO);
    }

    @Override
    public String getName() {
        return "right";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.RIGHT;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return NamedColors.AUTO;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }
}
