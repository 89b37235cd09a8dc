/*
 * Registers the color property under its name and PropertyId. All value parsing comes from
 * CssColorParser, since neither parseValue nor a keyword table is overridden here.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.markup.engine.css.metadata.PropertyId;
import com.belvovio.parser.internal.css.base.CssColorParser;

/**
 * CSS PROPERTY DESCRIPTOR:: color
 * 
 * Syntax: <color>
 * 
 */
public class ColorProperty extends CssColorParser
{
    @Override
    public String getName()
    {
        return "color";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.COLOR;
    }
}
