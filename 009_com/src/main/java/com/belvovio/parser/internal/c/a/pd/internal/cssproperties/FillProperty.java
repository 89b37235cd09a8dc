/*
 * Declares the inherited fill property. All parsing and resolving come from PaintValueResolver;
 * this class supplies only the name, the property id, the inheritance flag and the
 * defaultFillPaint initial value.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.PaintValueResolver;

public class FillProperty extends PaintValueResolver
{

    public FillProperty()
    {
        super();
    }

    @Override
    public String getName()
    {
        return "fill";
    }

    @Override
    public CssValueType getPropertyId()
    {
        return CssValueType.fill;
    }

    @Override
    public boolean isInherited()
    {
        return true;
    }

    @Override
    public CssValueBase getInitialValue()
    {
        // A shared constant is returned, not a new object per call.
        return CssKeywords.NamedColors.defaultFillPaint;
    }
}
