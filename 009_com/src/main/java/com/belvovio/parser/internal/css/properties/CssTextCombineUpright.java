/*
 * Handles text-combine-upright. It supplies a two-entry keyword dictionary to the inherited
 * KeywordLookupHandler, which does the lookup.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.html.engine.core.css.model.PropertyId;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.Keywords;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

public class CssTextCombineUpright extends KeywordLookupHandler {
	
	/**
	 * The dictionary is static and filled once at class load. Only "none" and "all" are keys, so
	 * any other word is left to the inherited handler's lookup behavior.
	 */
	private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
	
	static
	{
		keywords.put("none", Keywords.NONE);
		keywords.put("all", Keywords.ALL);
	}

	@Override
	public String getName()
    {
        return "text-combine-upright";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.TEXT_COMBINE_UPRIGHT;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return keywords;
    }

}
