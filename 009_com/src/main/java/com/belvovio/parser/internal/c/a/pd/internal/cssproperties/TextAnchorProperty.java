/*
 * Describes the inherited text-anchor property, which accepts start, middle and end and starts as
 * start. All other behaviour comes from BaseValueResolver.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssConstants;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.maps.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.BaseValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;

public class TextAnchorProperty extends BaseValueResolver
{
	/**
	 * One map is built at class load and shared by all instances.
	 */
	private static KeywordMap<CssValueBase> keywords;
	static
{
		keywords = new KeywordMap(CssValueBase.class);
		keywords.put("start", CssConstants.Keywords.start);

		// Unlike middle in text-align, this word has its own constant instead of mapping to
		// center.
		keywords.put("middle", CssConstants.Keywords.middle);

		keywords.put("end", CssConstants.Keywords.end);

	}

	@Override
	public String getPropertyName()
	{
		return "text-anchor";
	}

	@Override
	public CssValueType getPropertyId()
	{
		return CssValueType.TEXT_ANCHOR;
	}

	@Override
	public boolean isInherited()
	{
		return true;
	}

	@Override
	public CssValueBase getInitialValue()
	{
		return CssConstants.Keywords.start;
	}

	@Override
	public KeywordMap<CssValueBase> getKeywordMap()
	{
		return keywords;
	}
}
