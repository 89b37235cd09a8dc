/*
 * Declares the "border-image-source" handler, a GradientParser subclass whose keyword table holds
 * only "none". BorderImageProperty checks this table first when routing shorthand keywords, so
 * "none" in a border-image goes to the source.
 */
package com.belvovio.parser.internal.core.engine.markup.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.core.engine.markup.css.model.PropertyId;
import com.belvovio.parser.internal.css.base.GradientParser;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class BorderImageSourceProperty extends GradientParser
{

	// Fields

	private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

	/**
	 * Filled once at class load and returned as is by getKeywords.
	 */
	static
	{
		keywords.put("none", CssValues.Keywords.keywordNone);
	}

	// Methods

	@Override
	public String getName()
	{
		return "border-image-source";
	}

	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.BORDER_IMAGE_SOURCE;
	}

	@Override
	public StringDictionary<Node2> getKeywords()
	{
		return keywords;
	}

}
