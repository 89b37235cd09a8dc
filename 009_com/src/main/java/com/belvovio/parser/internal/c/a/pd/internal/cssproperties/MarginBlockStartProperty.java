/*
 * Declares the non-inherited margin-block-start property, whose only keyword is "auto" and whose
 * initial value is the ZERO constant. Everything beyond these declarations comes from
 * CssKeywordPropertyBase, and the class matches MarginBlockEndProperty in all but its name and
 * value type.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.properties.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class MarginBlockStartProperty extends CssKeywordPropertyBase {
    /**
     * This final static map is filled once by the static block and holds only "auto".
     */
    private static final KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.add("auto", CssKeywords.NamedColors.AUTO);
    }

    @Override
    public String getName() {
        return "margin-block-start";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.MARGIN_BLOCK_START;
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
