/*
 * Declares the non-inherited margin-inline-start property, whose initial value is the zero keyword
 * and whose keyword table accepts only "auto"; parsing and cascading are left to the base class.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.lookup.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.propertytypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class MarginInlineStartProperty extends CssKeywordPropertyBase {
    private static final KeywordMap<CssValueBase> keywords;
    
    @Override
    public String getPropertyName() {
        return "margin-inline-start";
    }
    
    @Override
    public CssValueType getValueType() {
        return CssValueType.MARGIN_INLINE_START;
    }
    
    @Override
    public boolean isInherited() {
        return false;
    }
    
    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.ZERO;
    }
    
    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return MarginInlineStartProperty.keywords;
    }
    
    static {
        // The static final map is only created here, so it must be assigned before "auto" is added
        // on the next line; one map is shared by all instances.
        keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
        MarginInlineStartProperty.keywords.add("auto", CssKeywords.NamedColors.AUTO);
    }
}
