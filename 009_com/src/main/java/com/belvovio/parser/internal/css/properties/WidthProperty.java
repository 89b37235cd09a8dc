/*
 * Declares the width property as a KeywordSizeHandler with auto as its only registered keyword.
 * The base parse handles the value, and the result is then checked so that a negative length is
 * rejected. getName and getSyntax give the text name and identifier.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.KeywordSizeHandler;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.value.CssIntegerLength;
import com.belvovio.parser.internal.css.value.CssLength;
import com.belvovio.parser.internal.css.value.CssValueBase;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;
import com.belvovio.parser.internal.conversion.html.engine.css.identifiers.PropertyId;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class WidthProperty extends KeywordSizeHandler
{
	private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

	static
	{
		keywords.add("auto", CssValues.Keywords.keywordAuto);
	}

	@Override
	public String getName()
	{
		return "width";
	}

	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.width;
	}

	@Override
	public StringDictionary<Node2> getValueRegistry()
	{
		return keywords;
	}

	@Override
	public Node2 parseValue(CssValue val, StyleContext context)
	{
		Node2 node = super.parseValue(val, context);
		// CastTo returning null for a non-CssValueBase node lets keyword and other nodes skip the
		// check below and be returned unchanged.
		CssValueBase primitive = TypeHelper.CastTo(node, CssValueBase.class);
		if (primitive != null)
		{
			// Only CssIntegerLength and CssLength values are checked, reading the number in its
			// own unit. For example, -5 in any unit throws invalidPropertyValue, while 0 is
			// accepted.
			if ((TypeHelper.IsInstance(primitive, CssIntegerLength.class) || TypeHelper.IsInstance(primitive, CssLength.class))
					&& primitive.getFloatValue(primitive.getUnitType()) < 0)
			{
				throw ErrorFactory.invalidPropertyValue(primitive.format());
			}
		}

		return node;
	}
}
