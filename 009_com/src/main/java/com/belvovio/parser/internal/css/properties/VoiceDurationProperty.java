/*
 * Declares the voice-duration property as a KeywordSizeHandler whose only registered keyword is
 * auto. getValueRegistry returns that table, and getName and getSyntax give the text name and
 * identifier.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.KeywordSizeHandler;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.conversion.html.engine.css.identifiers.PropertyId;

public class VoiceDurationProperty extends KeywordSizeHandler
{
	/**
	 * Holds the single auto entry, added once at class load and shared by all instances.
	 */
	private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

	static
	{
		keywords.add("auto", CssValues.Keywords.keywordAuto);
	}

	@Override
	public String getName()
	{
		return "voice-duration";
	}

	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.voiceDuration;
	}

	@Override
	public StringDictionary<Node2> getValueRegistry()
	{
		return VoiceDurationProperty.keywords;
	}
}
