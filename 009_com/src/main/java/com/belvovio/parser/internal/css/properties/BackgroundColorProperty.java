/*
 * Ties the background-color name to its PropertyKey and inherits all value parsing from
 * CssColorParser, adding no keyword table of its own.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CssColorParser;
import com.belvovio.parser.internal.css.keys.PropertyKey;

public class BackgroundColorProperty extends CssColorParser
{
    @Override
    public String getName()
    {
        return "background-color";
    }

    @Override
    public PropertyKey getSyntax()
    {
        return PropertyKey.BACKGROUND_COLOR;
    }
}
