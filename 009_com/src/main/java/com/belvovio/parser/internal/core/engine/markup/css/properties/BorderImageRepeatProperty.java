/*
 * Declares the "border-image-repeat" handler, a CalcValueParser subclass with the four keywords
 * stretch, repeat, round and space. Its parseValue accepts a chain of tokens rather than a single
 * one. BorderImageProperty reads this keyword table to route shorthand keywords.
 */
package com.belvovio.parser.internal.core.engine.markup.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.core.engine.markup.css.model.PropertyId;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.NodeList2;
import com.belvovio.parser.internal.css.values2.CssValue;

public class BorderImageRepeatProperty extends CalcValueParser
{

	/**
	 * Shared by every instance and filled once at class load.
	 */
	private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

	static
	{
		keywords.put("stretch", CssValues.Keywords.keywordStretch);
		keywords.put("repeat", CssValues.Keywords.keywordRepeat);
		keywords.put("round", CssValues.Keywords.keywordRound);
		keywords.put("space", CssValues.Keywords.keywordSpace);
	}

	@Override
	public String getName()
	{
		return "border-image-repeat";
	}

	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.BORDER_IMAGE_REPEAT;
	}
	
	@Override
	public StringDictionary<Node2> getKeywords()
	{
		return keywords;
	}

	/**
	 * Parses each token of the getNext chain with the inherited parser and returns them as one
	 * NodeList2 in input order; a null value gives an empty list.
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
