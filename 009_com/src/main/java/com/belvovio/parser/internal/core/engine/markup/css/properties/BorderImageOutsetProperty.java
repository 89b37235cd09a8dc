/*
 * Parses "border-image-outset" as a list. parseValue walks the chained value tokens, runs each
 * through the inherited LengthParser parsing and collects the results in input order.
 */
package com.belvovio.parser.internal.core.engine.markup.css.properties;

import com.belvovio.parser.internal.core.engine.markup.css.model.PropertyId;
import com.belvovio.parser.internal.css.base.LengthParser;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.NodeList2;
import com.belvovio.parser.internal.css.values2.CssValue;

public class BorderImageOutsetProperty extends LengthParser
{

	@Override
	public String getName()
	{
		return "border-image-outset";
	}

	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.BORDER_IMAGE_OUTSET;
	}

	@Override
	public Node2 parseValue(final CssValue value, final StyleContext context)
	{
		NodeList2 nodes = new NodeList2();

		// Follows getNext links until null; a null start value yields an empty NodeList2.
		CssValue token = value;
		while (token != null)
		{
			nodes.add(super.parseValue(token, context));
			token = token.getNext();
		}

		return nodes;
	}

}
