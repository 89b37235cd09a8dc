/*
 * Describes stroke-linecap for the value resolver base: its name, its value type, that it is
 * inherited, its initial value butt, and a static table of its three cap keywords. The table is
 * filled once at class load and returned as the same instance by every getKeywords call.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;

/**
 * stroke-linecap : butt | round | square
 */

public class StrokeLineCapProperty extends ValueResolver {

    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
   
    static {
      keywords.put("butt", CssKeywords.NamedColors.BUTT);
      // Maps to the same ROUND constant that stroke-linejoin uses for its own round keyword.
      keywords.put("round", CssKeywords.NamedColors.ROUND);
      keywords.put("square", CssKeywords.NamedColors.SQUARE);
    }
    
    @Override
	public String getName() {
        return "stroke-linecap";
    }

    @Override
	public CssValueType getValueType() {
        return CssValueType.STROKE_LINECAP;
    }

    @Override
	public boolean isInherited() {
        return true;
    }

    @Override
	public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.BUTT;
    }

    @Override
	public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }
    
}
