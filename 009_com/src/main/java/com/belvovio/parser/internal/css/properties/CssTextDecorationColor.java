/*
 * Handles text-decoration-color by reusing the inherited CssColorParser and supplying only the
 * property's name and id.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CssColorParser;
import com.belvovio.parser.internal.html.engine.core.css.model.PropertyId;

public class CssTextDecorationColor extends CssColorParser {

	@Override
	public String getName()
    {
        return "text-decoration-color";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.TEXT_DECORATION_COLOR;
    }

}
