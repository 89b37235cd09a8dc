/*
 * Handles text-align-last with seven lowercase keywords and leaves parsing to the inherited
 * CalcValueParser. Unlike the text-align handler, it has no "middle" alias and no INITIAL
 * substitution, and it adds auto, start and end.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.html.engine.core.css.model.PropertyId;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.Keywords;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

public class CssTextAlignLast extends CalcValueParser {
	
	/**
	 * The static dictionary is filled once and shared. Each key maps to the shared Keywords
	 * constant of the same name, so the values compare by identity with those used by other
	 * alignment handlers.
	 */
	private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
	
	static
	{
		keywords.put("auto", Keywords.AUTO);
		keywords.put("start", Keywords.START);
		keywords.put("end", Keywords.END);
		keywords.put("left", Keywords.LEFT);
		keywords.put("right", Keywords.RIGHT);
		keywords.put("center", Keywords.CENTER);
		keywords.put("justify", Keywords.JUSTIFY);
	}

	@Override
	public String getName()
    {
        return "text-align-last";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.TEXT_ALIGN_LAST;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return keywords;
    }

}
