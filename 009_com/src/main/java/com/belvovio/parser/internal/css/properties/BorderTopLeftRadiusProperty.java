/*
 * Parses border-top-left-radius as a list. Each token in the value chain is parsed in turn by the
 * base LengthParser, and the results are collected in order into a NodeList2.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.LengthParser;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.ported.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.NodeList2;

/**
 * <i>'border-top-left-radius'</i> property.
 */
public class BorderTopLeftRadiusProperty extends LengthParser
{
	/** {@inheritDoc} */ 
	@Override
	public String getName()
	{
		return "border-top-left-radius";
	}

	/** {@inheritDoc} */ 
	@Override
	public PropertyId getSyntax() 
	{
		return PropertyId.BORDER_TOP_LEFT_RADIUS;
	}

	/** {@inheritDoc} */ 
	@Override
	public Node2 parseValue(CssValue value, StyleContext context) 
	{
		NodeList2 result = new NodeList2();
		// No count limit is applied, so the list holds one entry per token. A null value ends the
		// loop at once and yields an empty list.
		while (value != null)
		{
			result.add(super.parseValue(value, context));
			value = value.getNext();
		}
		return result;
	}
}
