/*
 * Declares the "border-collapse" property handler, a CalcValueParser subclass whose keyword table
 * holds exactly collapse and separate.
 */
package com.belvovio.parser.internal.core.engine.markup.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.core.engine.markup.css.model.PropertyId;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class BorderCollapseProperty extends CalcValueParser
{
	
	// Fields

	private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

	/**
	 * Filled once at class load and shared by every instance through getKeywords.
	 */
	static
	{
		keywords.put("collapse", CssValues.Keywords.keywordCollapse);
		keywords.put("separate", CssValues.Keywords.keywordSeparate);
	}

	@Override
	public String getName()
	{
		return "border-collapse";
	}

	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.BORDER_COLLAPSE;
	}

	/**
	 * Returns the static table directly, so any change a caller makes to it is seen by all
	 * instances.
	 */
	@Override
	public StringDictionary<Node2> getKeywords()
	{
		return keywords;
	}
	
}
