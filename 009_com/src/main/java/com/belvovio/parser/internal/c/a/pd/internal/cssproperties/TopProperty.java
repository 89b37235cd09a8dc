/*
 * Describes the non-inherited top property: its name, value type, auto initial value and a keyword
 * table that holds only auto.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.lookup.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;

public class TopProperty extends CssKeywordPropertyBase
{
	/**
	 * Static and filled once; "auto" is its only key, so no other identifier is found in this
	 * table.
	 */
	private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
	static
	{
		keywords.put("auto", CssKeywords.NamedColors.AUTO);
	}

	@Override
	public String getPropertyName()
	{
		return "top";
	}

	@Override
	public CssValueType getValueType()
	{
		return CssValueType.TOP;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public CssValueBase getInitialValue()
	{
		// The initial value is the same constant the "auto" keyword maps to.
		return CssKeywords.NamedColors.AUTO;
	}

	@Override
	public KeywordMap<CssValueBase> getKeywords()
	{
		return keywords;
	}
}
