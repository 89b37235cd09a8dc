/*
 * Handles stroke-opacity: parse accepts integer, real and percentage units and stores each as a
 * LengthValue, and resolve clamps the resolved number into 0..1. Resolve casts the superclass
 * result to LengthValue, so it depends on that result being the value parse produced. Out-of-range
 * numbers become the shared ZERO or ONE constants.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.SimpleProperty;

/**
 * stroke-opacity : a number or percentage, clamped to [0, 1] when resolved
 */

public class StrokeOpacityProperty extends SimpleProperty {

    @Override
	public String getName() {
        return "stroke-opacity";
    }

    @Override
	public CssValueType getValueType() {
        return CssValueType.STROKE_OPACITY;
    }

    @Override
	public boolean isInherited() {
        return true;
    }

    @Override
	public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.ONE;
    }

    @Override
    public CssValueBase parse(CssValue unit, CascadeResolver resolver) {
        // lexical types 13, 14 and 23 are integer, real and percentage;
        // unit types 1 and 2 are plain number and percentage
        switch(unit.getType()) {
            case 13       : return new LengthValue(unit.getNumber(), 1);
            case 14       : return new LengthValue(unit.getLength(), 1);
            // A percentage is divided by 100 and tagged unit type 2. So 50% is stored as 0.5 and
            // is clamped on the same 0..1 scale as a plain number.
            case 23       : return new LengthValue(unit.getLength() / 100.0F, 2);
            default       : throw CssErrors.unsupportedLexicalUnit
                (unit.getType());
        }
    }

    @Override
    public CssValueBase resolve(
        HtmlElement element,
        CascadeResolver resolver,
	String name,
	CssStyleDeclaration declaration,
	CssValueBase base, int index
    ) {
        LengthValue value = (LengthValue)super.resolve(element, resolver, name, declaration, base, index);
        float number = value.getFloatValue(value.getUnitType());
	// The number is read in the value's own unit, so 150% gives 1.5 and resolves to ONE, while -3
	// resolves to ZERO.
	if( number < 0 ) return CssKeywords.NamedColors.ZERO;
	else if( number > 1 ) return CssKeywords.NamedColors.ONE;
	return value;
    }

}
