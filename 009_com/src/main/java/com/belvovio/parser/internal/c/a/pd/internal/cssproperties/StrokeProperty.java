/*
 * Declares the stroke property as a paint value. The PaintValueResolver superclass does the
 * parsing and resolving, while this class supplies the name, the STROKE value type, inheritance
 * and an initial value of none.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.PaintValueResolver;

/**
 * stroke : paint
 */
public class StrokeProperty extends PaintValueResolver {

    @Override
	public String getName() {
        return "stroke";
    }

    @Override
	public CssValueType getValueType() {
        return CssValueType.STROKE;
    }

    @Override
	public boolean isInherited() {
        return true;
    }

    @Override
	public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.NONE;
    }

}
