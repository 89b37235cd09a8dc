/*
 * Describes the table-layout property to the resolver base class: a non-inherited keyword property
 * whose only accepted words are auto and fixed, and whose starting value is auto.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssConstants;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.maps.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;

public class TableLayoutProperty extends ValueResolver
{
	/**
	 * One map is shared by every instance. It is filled once when the class loads, so lookups need
	 * no setup on each object.
	 */
	private static KeywordMap<CssValueBase> keywords;
	static
{
		keywords = new KeywordMap(CssValueBase.class);
		keywords.put("auto", CssConstants.Keywords.auto);

		keywords.put("fixed", CssConstants.Keywords.fixed);

	}

	@Override
	public String getPropertyName()
	{
		return "table-layout";
	}

	@Override
	public CssValueType getPropertyId()
	{
		return CssValueType.TABLE_LAYOUT;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public CssValueBase getInitialValue()
	{
		// This is the same constant the map stores for auto, so an unset value and an explicit
		// auto give the same result.
		return CssConstants.Keywords.auto;
	}

	@Override
	public KeywordMap<CssValueBase> getKeywordMap()
	{
		return keywords;
	}
}
