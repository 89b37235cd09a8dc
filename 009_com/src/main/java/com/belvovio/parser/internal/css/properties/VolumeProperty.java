/*
 * Declares the volume property as a KeywordLookupHandler whose registry holds six loudness
 * keywords, from silent through x-loud. getValueRegistry returns that table, and getName and
 * getSyntax give the text name and identifier.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.conversion.html.engine.css.identifiers.PropertyId;

public class VolumeProperty extends KeywordLookupHandler
{
	/**
	 * Built once at class load in the static block below and shared by all instances; the order of
	 * the add calls does not affect lookup by name.
	 */
	private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

	static
	{
		keywords.add("silent", CssValues.Keywords.keywordSilent);
		keywords.add("x-soft", CssValues.Keywords.keywordXSoft);
		keywords.add("soft", CssValues.Keywords.keywordSoft);
		keywords.add("medium", CssValues.Keywords.keywordMedium);
		keywords.add("loud", CssValues.Keywords.keywordLoud);
		keywords.add("x-loud", CssValues.Keywords.keywordXLoud);
	}

	@Override
	public String getName()
	{
		return "volume";
	}

	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.volume;
	}

	@Override
	public StringDictionary<Node2> getValueRegistry()
	{
		return keywords;
	}
}
