/*
 * Describes the target-name property: an inherited keyword property that is parsed through the
 * list-based resolver. It accepts current, root, parent, new and modal, and starts as current.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssConstants;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.maps.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ListValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;

public class TargetNameProperty extends ListValueResolver
{
	/**
	 * The map is built once at class load and handed out by getKeywordMap, so every caller reads
	 * this single map.
	 */
	private static KeywordMap<CssValueBase> keywords;
	static
{
		keywords = new KeywordMap(CssValueBase.class);
		keywords.put("current", CssConstants.Keywords.CURRENT);

		keywords.put("root", CssConstants.Keywords.ROOT);

		keywords.put("parent", CssConstants.Keywords.PARENT);

		keywords.put("new", CssConstants.Keywords.NEW);

		keywords.put("modal", CssConstants.Keywords.MODAL);

	}

	@Override
	public String getPropertyName()
	{
		return "target-name";
	}
	@Override
	public CssValueType getPropertyId()
	{
		return CssValueType.TARGET_NAME;
	}
	@Override
	public boolean isInherited()
	{
		// Because the property is inherited, an element without its own value takes its parent's
		// value instead of the initial current.
		return true;
	}
	@Override
	public CssValueBase getInitialValue()
	{
		return CssConstants.Keywords.CURRENT;
	}
	@Override
	public KeywordMap<CssValueBase> getKeywordMap()
	{
		return keywords;
	}
}
