/*
 * Declares order as a non-inherited numeric property. It reuses NumericValueResolver and supplies
 * only its name, the ORDER value kind and a default of the shared ZERO keyword constant.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssConstants.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.propertybase.NumericValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;

public class OrderProperty extends NumericValueResolver {
    @Override
    public String getPropertyName() {
        return "order";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.ORDER;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getDefaultValue() {
        return CssKeywords.ZERO;
    }
}
