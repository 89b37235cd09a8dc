/*
 * Handles the target-position property. It exposes four lowercase keywords through
 * getValueRegistry, and the inherited CalcValueParser uses that dictionary to resolve tokens.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.html.engine.core.css.model.PropertyId;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.Keywords;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

public class CssTargetPosition extends CalcValueParser {
	
	/**
	 * This dictionary is static and is filled once at class load. It is the same object on every
	 * call to getValueRegistry, so callers that change it affect every instance.
	 */
	private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
	
	static
	{
		keywords.put("above", Keywords.ABOVE);
		keywords.put("behind", Keywords.BEHIND);
		keywords.put("front", Keywords.FRONT);
		keywords.put("back", Keywords.BACK);
	}

	@Override
	public String getName()
    {
        return "target-position";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.TARGET_POSITION;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return keywords;
    }

}
