/*
 * Declares the "border-image-slice" handler on KeywordLookupHandler, with "fill" as its only
 * keyword. Its parseValue turns a chained value into a list of parsed nodes. BorderImageProperty
 * reads this table through getValueRegistry.
 */
package com.belvovio.parser.internal.core.engine.markup.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.core.engine.markup.css.model.PropertyId;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.NodeList2;
import com.belvovio.parser.internal.css.values2.CssValue;

public class BorderImageSliceProperty extends KeywordLookupHandler
{

	// Fields

	private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

	/**
	 * The single keyword; BorderImageProperty routes a shorthand keyword here only when the source
	 * table did not already match it.
	 */
	static
	{
		keywords.put("fill", CssValues.Keywords.keywordFill);
	}

	// Methods

	@Override
	public String getName()
	{
		return "border-image-slice";
	}

	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.BORDER_IMAGE_SLICE;
	}

	@Override
	public StringDictionary<Node2> getValueRegistry()
	{
		return keywords;
	}

	/**
	 * Each token along getNext is parsed by the inherited code and added in order; a null value
	 * yields an empty list.
	 */
	@Override
	public Node2 parseValue(final CssValue value, final StyleContext context)
	{
		NodeList2 nodes = new NodeList2();

		CssValue token = value;
		while (token != null)
		{
			nodes.add(super.parseValue(token, context));
			token = token.getNext();
		}

		return nodes;
	}

}
