/*
 * Handles text-decoration-skip. It exposes six lowercase keywords through getValueRegistry, and
 * tokens are resolved by the inherited CalcValueParser, which parses a single value with no list
 * handling of its own.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.html.engine.core.css.model.PropertyId;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.Keywords;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

public class CssTextDecorationSkip extends CalcValueParser {
	
	/**
	 * The dictionary is static, filled once and shared by all instances. "box-decoration" is a
	 * single hyphenated key, so it has to appear as one word to match.
	 */
	private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
	
	static
	{
		keywords.put("none", Keywords.NONE);
		keywords.put("objects", Keywords.OBJECTS);
		keywords.put("spaces", Keywords.SPACES);
		keywords.put("ink", Keywords.INK);
		keywords.put("edges", Keywords.EDGES);
		keywords.put("box-decoration", Keywords.BOX_DECORATION);
	}

	@Override
	public String getName()
    {
        return "text-decoration-skip";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.TEXT_DECORATION_SKIP;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return keywords;
    }

}
