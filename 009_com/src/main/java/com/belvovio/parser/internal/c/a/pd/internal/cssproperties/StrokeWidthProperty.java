/*
 * Declares stroke-width as an inherited simple property with the shared ONE constant as its
 * initial value. The SimpleProperty superclass handles parsing and resolving, given only the name
 * and value type reported here.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.SimpleProperty;

/**
 * stroke-width property.
 */

public class StrokeWidthProperty extends SimpleProperty {

    @Override
	public String getName() {
        return "stroke-width";
    }

    @Override
	public CssValueType getValueType() {
        return CssValueType.STROKE_WIDTH;
    }

    @Override
	public boolean isInherited() {
        return true;
    }

    @Override
	public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.ONE;
    }
    
}
