/*
 * Parses the widows property directly rather than through a keyword table. A type 12 value becomes
 * the shared inherit keyword, and a type 13 value becomes a CssLength built from its integer
 * value. Every other value type throws unsupportedUnit, so nothing else is accepted.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.InheritHandler;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.value.CssLength;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;
import com.belvovio.parser.internal.conversion.html.engine.css.identifiers.PropertyId;

public class WidowsProperty extends InheritHandler
{
	@Override
	public String getName()
	{
		return "widows";
	}

	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.widows;
	}

	@Override
	public Node2 parseValue(CssValue value, StyleContext context)
	{
		Node2 result = null;
		switch (value.getType())
		{
			case 12:
			{
				result = CssValues.Keywords.keywordInherit;
				break;
			}
			case 13:
			{
				// The integer value is wrapped with unit code 1; for example, a type 13 value of 3
				// becomes CssLength(3, 1).
				result = new CssLength(value.getIntValue(), (short)1);
				break;
			}
			default:
			{
				throw ErrorFactory.unsupportedUnit(value.getType());
			}
		}

		return result;
	}
}
