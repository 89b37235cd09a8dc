/*
 * Declares stroke-dashoffset as an inherited simple property whose initial value is the shared
 * ZERO constant. Parsing and resolving are left to the SimpleProperty superclass, which sees only
 * the name and value type reported here.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.SimpleProperty;

/**
 * stroke-dashoffset property.
 */

public class StrokeDashOffsetProperty extends SimpleProperty {
    
    @Override
	public String getName() {
        return "stroke-dashoffset";
    }

    @Override
	public CssValueType getValueType() {
        return CssValueType.STROKE_DASHOFFSET;
    }

    @Override
	public boolean isInherited() {
        return true;
    }

    @Override
	public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.ZERO;
    }
    
}
