/*
 * Declares the y property as a non-inherited length property whose initial value is the zero
 * keyword value, with everything else inherited from LengthPropertyBase.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.propertybase.LengthPropertyBase;

public class YProperty extends LengthPropertyBase {
    public YProperty() {
    }

    @Override
    public String getPropertyName() {
        return "y";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.Y;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.zero;
    }
}
