/*
 * Binds the border-bottom-color name and PropertyId to the inherited color parser, which handles
 * all values; only the two identity getters are overridden.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.shared.document.css.ids.PropertyId;
import com.belvovio.parser.internal.css.base.CssColorParser;

public class BorderBottomColorProperty extends CssColorParser
{

    @Override
    public String getName()
    {
        return "border-bottom-color";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.BORDER_BOTTOM_COLOR;
    }
}
