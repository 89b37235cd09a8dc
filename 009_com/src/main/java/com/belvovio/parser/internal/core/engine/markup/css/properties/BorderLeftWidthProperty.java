/*
 * Declares the "border-left-width" handler on KeywordLookupHandler, with the keywords thin, medium
 * and thick, the same set that BorderBottomWidthProperty declares.
 */
package com.belvovio.parser.internal.core.engine.markup.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.core.engine.markup.css.model.PropertyId;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class BorderLeftWidthProperty extends KeywordLookupHandler
{

	// Fields

	private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

	/**
	 * This class has its own static table, filled at class load and shared by all instances of
	 * this class.
	 */
	static
	{
		keywords.put("thin", CssValues.Keywords.keywordThin);
		keywords.put("medium", CssValues.Keywords.keywordMedium);
		keywords.put("thick", CssValues.Keywords.keywordThick);
	}

	// Methods

	@Override
	public String getName()
	{
		return "border-left-width";
	}

	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.BORDER_LEFT_WIDTH;
	}

	/**
	 * Returns that static table directly rather than a copy.
	 */
	@Override
	public StringDictionary<Node2> getValueRegistry()
	{
		return keywords;
	}

}
