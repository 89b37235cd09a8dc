/*
 * Handles stop-opacity: parse turns a lexical number into a LengthValue with unit type 1, and
 * resolve clamps the resolved number into 0..1. Resolve casts the superclass result to
 * LengthValue, so it relies on that result being the value parse built. Out-of-range numbers are
 * replaced by the shared ZERO or ONE constants rather than by a new value.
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
 * stop-opacity : a number, clamped to [0, 1] when resolved
 */

public class StopOpacityProperty extends SimpleProperty {

    @Override
	public String getName() {
        return "stop-opacity";
    }

    @Override
	public CssValueType getValueType() {
        return CssValueType.STOP_OPACITY;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
	public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.ONE;
    }

    @Override
    public CssValueBase parse(CssValue unit, CascadeResolver resolver) {
        // lexical types 13 and 14 are integer and real numbers; unit type 1 is a plain number
        switch(unit.getType()) {
            case 13       : return new LengthValue(unit.getNumber(), 1);
            // Real numbers are read through getLength and integers through getNumber. Any other
            // lexical type, such as a percentage or a length with units, is rejected.
            case 14       : return new LengthValue(unit.getLength(), 1);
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
	// Example: 1.5 resolves to ONE, -0.2 resolves to ZERO, and 0.4 keeps its own value. 0 and 1
	// themselves pass through unchanged.
	if( number < 0 ) return CssKeywords.NamedColors.ZERO;
	else if( number > 1 ) return CssKeywords.NamedColors.ONE;
	return value;
    }
    
}
