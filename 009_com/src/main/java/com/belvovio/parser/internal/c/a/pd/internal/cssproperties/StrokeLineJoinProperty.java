/*
 * Describes stroke-linejoin for the value resolver base: its name, its value type, that it is
 * inherited, its initial value miter, and a static table of the five join keywords. The table is
 * filled once at class load and shared by every instance through getKeywords.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;

/**
 * stroke-linejoin : miter | miter-clip | round | bevel | arcs
 */

public class StrokeLineJoinProperty extends ValueResolver {

    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
   
    static {
      keywords.put("miter", CssKeywords.NamedColors.MITER);
      keywords.put("miter-clip", CssKeywords.NamedColors.MITER_CLIP);
      // Uses the same ROUND constant that stroke-linecap maps its round keyword to.
      keywords.put("round", CssKeywords.NamedColors.ROUND);
      keywords.put("bevel", CssKeywords.NamedColors.BEVEL);
      keywords.put("arcs", CssKeywords.NamedColors.ARCS);
    }
    
    @Override
	public String getName() {
        return "stroke-linejoin";
    }

    @Override
	public CssValueType getValueType() {
        return CssValueType.STROKE_LINEJOIN;
    }

    @Override
	public boolean isInherited() {
        return true;
    }

    @Override
	public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.MITER;
    }

    @Override
	public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

}
