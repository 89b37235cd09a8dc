/*
 * Declares the background-attachment property as a CalcValueParser whose accepted keywords are
 * fixed and scroll, served through the getKeywords hook it overrides, while getName and getSyntax
 * give the property's text name and identifier.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.conversion.html.engine.css.identifiers.PropertyId;

public class BackgroundAttachmentProperty extends CalcValueParser
{
	/**
	 * Built once in the static block when the class loads, and shared by every instance.
	 */
	private static final StringDictionary<Node2> keywords = new StringDictionary<Node2>();

	static
	{
		keywords.add("fixed", CssValues.Keywords.keywordFixed);
		keywords.add("scroll", CssValues.Keywords.keywordScroll);
	}

	@Override
	public String getName()
	{
		return "background-attachment";
	}

	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.backgroundAttachment;
	}

	@Override
	public StringDictionary<Node2> getKeywords()
	{
		return BackgroundAttachmentProperty.keywords;
	}
}
