/*
 * Handles the target-new property. A static dictionary maps three lowercase words to Keywords
 * constants, and the inherited CalcValueParser resolves tokens through getValueRegistry.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.html.engine.core.css.model.PropertyId;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.Keywords;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

public class CssTargetNew extends CalcValueParser {
	
	/**
	 * This dictionary is filled once in the static block and shared by every instance. "none" is
	 * one of its keys, so none is valid here alongside window and tab.
	 */
	private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
	
	static
	{
		keywords.put("window", Keywords.WINDOW);
		keywords.put("tab", Keywords.TAB);
		keywords.put("none", Keywords.NONE);
	}

	@Override
	public String getName()
    {
        return "target-new";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.TARGET_NEW;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return keywords;
    }

}
