/*
 * Handles text-decoration-style. It supplies five lowercase line-style keywords to the inherited
 * CalcValueParser.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.html.engine.core.css.model.PropertyId;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.Keywords;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

public class CssTextDecorationStyle extends CalcValueParser {
	
	/**
	 * The dictionary is static and filled once. The text-decoration shorthand checks this registry
	 * only after the color registry, so a word also known as a color is never sorted as a style
	 * there.
	 */
	private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
	
	static
	{
		keywords.put("solid", Keywords.SOLID);
		keywords.put("double", Keywords.DOUBLE);
		keywords.put("dotted", Keywords.DOTTED);
		keywords.put("dashed", Keywords.DASHED);
		keywords.put("wavy", Keywords.WAVY);
		 
	}

	@Override
	public String getName()
    {
        return "text-decoration-style";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.TEXT_DECORATION_STYLE;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return keywords;
    }

}
