/*
 * Registers tab-size under its name and identifier, leaving all value parsing to the inherited
 * LengthParser behaviour.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.LengthParser;
import com.belvovio.parser.internal.conversion.html.engine.css.identifiers.PropertyId;

public class TabSizeProperty extends LengthParser
{
	@Override
	public String getName()
	{
		return "tab-size";
	}

	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.tabSize;
	}
}
