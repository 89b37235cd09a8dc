/*
 * Declares the r property for the SimpleProperty base with no keyword map, no inheritance and an
 * initial value of NamedColors.ZERO. Any parsing comes entirely from the base class.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssConstants.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.SimpleProperty;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;

public class RProperty extends SimpleProperty {

    @Override
    public String getName() {
        return "r";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.R;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return NamedColors.ZERO;
    }
}
