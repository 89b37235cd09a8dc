/*
 * Parses the stress property with the LengthParser base and then narrows the result. When the
 * parsed node has kind 1, it is treated as a CssValueBase and must carry unit type 1; otherwise
 * invalidPropertyValue is thrown with the formatted value. Nodes of any other kind pass through
 * unchanged.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.LengthParser;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.value.CssValueBase;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;
import com.belvovio.parser.internal.conversion.html.engine.css.identifiers.PropertyId;

public class StressProperty extends LengthParser
{
	@Override
	public String getName()
	{
		return "stress";
	}

	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.stress;
	}

	@Override
	public Node2 parseValue(CssValue value, StyleContext context)
	{
		Node2 parsed = super.parseValue(value, context);
		if (parsed.getKind() == 1)
		{
			CssValueBase primitive = (CssValueBase)parsed;
			if (primitive.getUnitType() != 1)
			{
				throw ErrorFactory.invalidPropertyValue(primitive.format());
			}
		}

		return parsed;
	}
}
