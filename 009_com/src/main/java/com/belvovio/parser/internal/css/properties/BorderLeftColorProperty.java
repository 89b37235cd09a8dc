/*
 * Binds the border-left-color name and id to the inherited colour parser and adds no parsing of
 * its own.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.model.PropertyId;
import com.belvovio.parser.internal.css.base.CssColorParser;

public class BorderLeftColorProperty extends CssColorParser
{
    public BorderLeftColorProperty()
    {
    }

    @Override
    public String getName()
    {
        return "border-left-color";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.BORDER_LEFT_COLOR;
    }

}
