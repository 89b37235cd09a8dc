/*
 * Declares the marquee-speed property as a CalcValueParser that accepts the keywords slow, normal
 * and fast. getKeywords hands that table to the base, and getName and getSyntax give its text name
 * and identifier.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.conversion.html.engine.css.identifiers.PropertyId;

public class MarqueeSpeedProperty extends CalcValueParser
{
	/**
	 * Static table filled once at class load and shared by every instance; adding an entry here
	 * also makes getKeywords return it.
	 */
	private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

	static
	{
		keywords.add("slow", CssValues.Keywords.keywordSlow);
		keywords.add("normal", CssValues.Keywords.keywordNormal);
		keywords.add("fast", CssValues.Keywords.keywordFast);
	}

	@Override
	public String getName()
	{
		return "marquee-speed";
	}

	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.marqueeSpeed;
	}

	@Override
	public StringDictionary<Node2> getKeywords()
	{
		return MarqueeSpeedProperty.keywords;
	}
}
