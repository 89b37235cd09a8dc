/*
 * Declares the non-inherited margin-block-end property, whose only keyword is "auto" and whose
 * initial value is the ZERO constant. Other values are handled by CssKeywordPropertyBase.
 * MarginBottomProperty reaches this property through the MARGIN_BLOCK_END value type when it
 * resolves.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.properties.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class MarginBlockEndProperty extends CssKeywordPropertyBase {
    /**
     * This final static map is filled once by the static block and holds only "auto".
     */
    private static final KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.add("auto", CssKeywords.NamedColors.AUTO);
    }

    @Override
    public String getName() {
        return "margin-block-end";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.MARGIN_BLOCK_END;
    }

    @Override
    public boolean inherits() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.ZERO;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }
}
