/*
 * Declares the "border-bottom-style" property handler. It reuses the CalcValueParser machinery and
 * supplies a fixed table of ten border style keywords, each mapped to a shared node from
 * CssValues.Keywords.
 */
package com.belvovio.parser.internal.core.engine.markup.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.core.engine.markup.css.model.PropertyId;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class BorderBottomStyleProperty extends CalcValueParser
{

	// Fields

	private static final StringDictionary<Node2> keywords = new StringDictionary<Node2>();

	/**
	 * The table is filled once at class load, and every instance returns this same table, so a
	 * keyword added here changes what all instances accept.
	 */
	static
	{
		keywords.put("none", CssValues.Keywords.keywordNone);
		keywords.put("hidden", CssValues.Keywords.keywordHidden);
		keywords.put("dotted", CssValues.Keywords.keywordDotted);
		keywords.put("dashed", CssValues.Keywords.keywordDashed);
		keywords.put("solid", CssValues.Keywords.keywordSolid);
		keywords.put("double", CssValues.Keywords.keywordDouble);
		keywords.put("groove", CssValues.Keywords.keywordGroove);
		keywords.put("ridge", CssValues.Keywords.keywordRidge);
		keywords.put("inset", CssValues.Keywords.keywordInset);
		keywords.put("outset", CssValues.Keywords.keywordOutset);
	}

	@Override
	public String getName()
	{
		return "border-bottom-style";
	}

	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.BORDER_BOTTOM_STYLE;
	}

	/**
	 * Returns the static table itself, not a copy.
	 */
	@Override
	public StringDictionary<Node2> getKeywords()
	{
		return keywords;
	}

}
