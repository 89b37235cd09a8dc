/*
 * Declares the vertical-align property as a KeywordLookupHandler whose keyword registry holds
 * eight alignment keywords. getValueRegistry is the same hook BorderLeftProperty calls on the
 * border-top width handler, so this is where a KeywordLookupHandler exposes its keywords. getName
 * and getSyntax give the property's text name and identifier.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.conversion.html.engine.css.identifiers.PropertyId;

public class VerticalAlignProperty extends KeywordLookupHandler
{
	/**
	 * The static table of the eight accepted keywords is built once at class load and shared by
	 * all instances; an entry added here is returned by getValueRegistry too.
	 */
	private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

	static
	{
		keywords.add("baseline", CssValues.Keywords.keywordBaseline);
		keywords.add("sub", CssValues.Keywords.keywordSub);
		keywords.add("super", CssValues.Keywords.keywordSuper);
		keywords.add("top", CssValues.Keywords.keywordTop);
		keywords.add("text-top", CssValues.Keywords.keywordTextTop);
		keywords.add("middle", CssValues.Keywords.keywordMiddle);
		keywords.add("bottom", CssValues.Keywords.keywordBottom);
		keywords.add("text-bottom", CssValues.Keywords.keywordTextBottom);
	}

	@Override
	public String getName()
	{
		return "vertical-align";
	}

	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.verticalAlign;
	}

	@Override
	public StringDictionary<Node2> getValueRegistry()
	{
		return VerticalAlignProperty.keywords;
	}
}
