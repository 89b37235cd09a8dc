/*
 * Declares the "border-right-color" handler, which adds only its name and PropertyId to the
 * inherited CssColorParser colour parsing.
 */
package com.belvovio.parser.internal.core.engine.markup.css.properties;

import com.belvovio.parser.internal.core.engine.markup.css.model.PropertyId;
import com.belvovio.parser.internal.css.base.CssColorParser;

public class BorderRightColorProperty extends CssColorParser
{

	@Override
	public String getName()
	{
		return "border-right-color";
	}

	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.BORDER_RIGHT_COLOR;
	}

}
