/*
 * Declares the white-space property as a CalcValueParser accepting normal, pre, nowrap, pre-wrap
 * and pre-line. Values are parsed by the base class, and the result is then post-processed so that
 * initial resolves to this property's default, normal.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.conversion.html.engine.css.identifiers.PropertyId;

public class WhiteSpaceProperty extends CalcValueParser
{
	private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

	static
	{
		keywords.add("normal", CssValues.Keywords.keywordNormal);
		keywords.add("pre", CssValues.Keywords.keywordPre);
		keywords.add("nowrap", CssValues.Keywords.keywordNowrap);
		keywords.add("pre-wrap", CssValues.Keywords.keywordPreWrap);
		keywords.add("pre-line", CssValues.Keywords.keywordPreLine);
	}

	@Override
	public String getName()
	{
		return "white-space";
	}

	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.whiteSpace;
	}

	/**
	 * Supplies the value that parseValue substitutes for initial.
	 */
	public Node2 getDefaultValue()
	{
		return CssValues.Keywords.keywordNormal;
	}

	@Override
	public StringDictionary<Node2> getKeywords()
	{
		return WhiteSpaceProperty.keywords;
	}

	@Override
	public Node2 parseValue(CssValue val, StyleContext context)
	{
		Node2 result = super.parseValue(val, context);
		// The comparison is by reference, so only the shared keywordInitial instance is replaced.
		// For example, parsing initial returns keywordNormal, while pre passes through as parsed.
		if (result == CssValues.Keywords.keywordInitial)
		{
			return getDefaultValue();
		}

		return result;
	}
}
