/*
 * Defines the inherited widows property, whose value kind is INTEGER and default
 * NamedColors.DEFAULT_VALUE. parse accepts only a value of lexical type 13 and wraps its
 * getLength() in a LengthValue with the constant 1. Every other type fails with
 * unsupportedLexicalUnit.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class WidowsProperty extends
		com.belvovio.parser.internal.c.a.pd.internal.propertybase.PropertyBase {
	public WidowsProperty() {
	}

	@Override
	public String getName() {
		return "widows";
	}

	@Override
	public CssValueType getValueKind() {
		return CssValueType.INTEGER;
	}

	@Override
	public boolean isInherited() {
		return true;
	}

	@Override
	public CssValueBase getDefaultValue() {
		return NamedColors.DEFAULT_VALUE;
	}

	@Override
	public CssValueBase parse(CssValue value, CascadeResolver context) {
		// Only this one value is read; siblings in the chain are not looked at.
		switch (value.getType()) {
		case 13:
			return new LengthValue(value.getLength(), 1);
		default:
			throw CssErrors.unsupportedLexicalUnit(value.getType());
		}
	}
}
