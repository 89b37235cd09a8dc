/*
 * Describes the color-rendering property to the value resolver base class: its name, its value
 * type, that it is inherited, its initial value auto, and the four keywords it accepts. The
 * keyword table is filled once in a static block. Every getKeywords call returns that same map
 * instance, so all instances share one lookup table.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;

/**
 * color-rendering : auto | optimizeSpeed | crispEdges | geometricPrecision
 */
public class ColorRenderingProperty extends ValueResolver {
   
    /**
     * Keyed by the spellings in the grammar above; each key maps to a shared keyword constant
     * rather than to a new value object.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
   
    static {
      keywords.put("auto", CssKeywords.NamedColors.AUTO);
      keywords.put("optimizeSpeed", CssKeywords.NamedColors.OPTIMIZE_SPEED);
      keywords.put("crispEdges", CssKeywords.NamedColors.CRISP_EDGES);
      keywords.put("geometricPrecision", CssKeywords.NamedColors.GEOMETRIC_PRECISION);
    }

    @Override
	public String getName() {
        return "color-rendering";
    }

    @Override
	public CssValueType getValueType() {
        return CssValueType.COLOR_RENDERING;
    }

    @Override
	public boolean isInherited() {
        return true;
    }

    @Override
	public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.AUTO;
    }

    @Override
	public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

}
