/*
 * Describes the non-inherited "cx" property. It starts at zero and, unlike the keyword-based
 * properties, supplies no keyword table of its own.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.SimpleProperty;

public class CxProperty extends SimpleProperty {
    @Override
    public String getName() {
        return "cx";
    }


    @Override
    public CssValueType getPropertyId() {
        return CssValueType.CX;
    }


    @Override
    public boolean isInherited() {
        return false;
    }


    @Override
    public CssValueBase getInitialValue() {
        // Zero is the starting value, so an undeclared cx resolves to zero.
        return NamedColors.Zero;
    }

}
