/*
 * Declares the visibility property as a CalcValueParser accepting visible, hidden and collapse.
 * The keyword table is handed over through getKeywords, while getName and getSyntax give the
 * property's text name and identifier.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.conversion.html.engine.css.identifiers.PropertyId;

public class VisibilityProperty extends CalcValueParser
{
	/**
	 * Filled once in the static block at class load and shared by every instance of the class.
	 */
	private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

	static
	{
		keywords.add("visible", CssValues.Keywords.keywordVisible);
		keywords.add("hidden", CssValues.Keywords.keywordHidden);
		keywords.add("collapse", CssValues.Keywords.keywordCollapse);
	}

	@Override
	public String getName()
	{
		return "visibility";
	}

	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.visibility;
	}

	@Override
	public StringDictionary<Node2> getKeywords()
	{
		return VisibilityProperty.keywords;
	}
}
