/*
 * Handles the target-name property. It supplies a dictionary of five lowercase keywords, each
 * mapped to a shared Keywords constant, and leaves the parsing itself to the inherited
 * KeywordOrStringHandler logic.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.KeywordOrStringHandler;
import com.belvovio.parser.internal.html.engine.core.css.model.PropertyId;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.Keywords;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

public class CssTargetName extends KeywordOrStringHandler {
	
	/**
	 * This dictionary is static, so it is built once by the static block and shared by all
	 * instances. Keys are lowercase to match lookups that lower the text first, as the target
	 * shorthand does.
	 */
	private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
	
	static
	{
		keywords.put("current", Keywords.CURRENT);
		keywords.put("root", Keywords.ROOT);
		keywords.put("parent", Keywords.PARENT);
		keywords.put("new", Keywords.NEW);
		keywords.put("modal", Keywords.MODAL);
	}

	@Override
	public String getName()
    {
        return "target-name";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.TARGET_NAME;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return keywords;
    }

}
