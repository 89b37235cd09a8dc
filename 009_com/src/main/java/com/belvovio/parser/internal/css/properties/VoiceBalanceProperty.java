/*
 * Declares the voice-balance property as a KeywordLookupHandler whose registry holds five position
 * keywords, from left through rightwards. getValueRegistry returns that table, and getName and
 * getSyntax give the property's text name and identifier.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.conversion.html.engine.css.identifiers.PropertyId;

public class VoiceBalanceProperty extends KeywordLookupHandler
{
	/**
	 * Static and shared by all instances; it is filled once when the class loads, so
	 * getValueRegistry returns the same populated table on every call.
	 */
	private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

	static
	{
		keywords.add("left", CssValues.Keywords.keywordLeft);
		keywords.add("center", CssValues.Keywords.keywordCenter);
		keywords.add("right", CssValues.Keywords.keywordRight);
		keywords.add("leftwards", CssValues.Keywords.keywordLeftwards);
		keywords.add("rightwards", CssValues.Keywords.keywordRightwards);
	}

	@Override
	public String getName()
	{
		return "voice-balance";
	}

	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.voiceBalance;
	}

	@Override
	public StringDictionary<Node2> getValueRegistry()
	{
		return VoiceBalanceProperty.keywords;
	}
}
