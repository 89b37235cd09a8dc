/*
 * Gives the value resolver base class what it needs for the speak property: the name, its value
 * type, inheritance turned on, the initial value normal and a three-entry keyword table. The table
 * is static, built once when the class loads, and getKeywords returns that same instance each
 * time.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;

/**
 * speak: normal | none | spell-out
 */

public class SpeakProperty extends ValueResolver {
	
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
   
    static {
      keywords.put("normal", CssKeywords.NamedColors.NORMAL);
      keywords.put("none", CssKeywords.NamedColors.NONE);
      keywords.put("spell-out", CssKeywords.NamedColors.spellOut);
    }

    @Override
	public String getName() {
        return "speak";
    }

    @Override
	public CssValueType getValueType() {
        return CssValueType.SPEAK;
    }

    @Override
	public boolean isInherited() {
        return true;
    }

    @Override
	public CssValueBase getInitialValue() {
        // Returns the same constant that the normal entry in the keyword table maps to, so the
        // default and an explicit normal give the same object.
        return CssKeywords.NamedColors.NORMAL;
    }
    
    @Override
	public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

}
