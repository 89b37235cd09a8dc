/*
 * Declares the border-top-color longhand, taking all parsing from CssColorParser and supplying
 * only its name and PropertyId.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CssColorParser;
import com.belvovio.parser.internal.ported.rendering.engine.css.ids.PropertyId;

/**
 * <i>'border-top-color'</i> property.
 */
public class BorderTopColorProperty extends CssColorParser
{
	/** {@inheritDoc} */ 
	@Override
	public String getName()
	{
		return "border-top-color";
	}

	/** {@inheritDoc} */ 
	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.BORDER_TOP_COLOR;
	}
}
