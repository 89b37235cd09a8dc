/*
 * Declares the table-layout property as a CalcValueParser whose keyword table holds auto and
 * fixed, returned through getKeywords, with getName and getSyntax giving its name and identifier.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.conversion.html.engine.css.identifiers.PropertyId;

public class TableLayoutProperty extends CalcValueParser
{
	/**
	 * Static table built once at class load and shared by every instance.
	 */
	private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

	static
	{
		keywords.add("auto", CssValues.Keywords.keywordAuto);
		keywords.add("fixed", CssValues.Keywords.keywordFixed);
	}

	@Override
	public String getName()
	{
		return "table-layout";
	}

	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.tableLayout;
	}

	@Override
	public StringDictionary<Node2> getKeywords()
	{
		return TableLayoutProperty.keywords;
	}
}
