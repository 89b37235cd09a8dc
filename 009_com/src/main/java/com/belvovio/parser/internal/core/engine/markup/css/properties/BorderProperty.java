/*
 * Expands the "border" shorthand by sending its whole value, unchanged, to each of the four
 * per-side border shorthands. No token is parsed or checked here; writeProperty only converts the
 * value chain to a list once.
 */
package com.belvovio.parser.internal.core.engine.markup.css.properties;

import com.belvovio.parser.internal.core.engine.markup.system.collections.Generic.GenericList;
import com.belvovio.parser.internal.core.engine.markup.css.model.PropertyId;
import com.belvovio.parser.internal.css.base.PropertyValueWriter;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.PropertyHandler;
import com.belvovio.parser.internal.css.values2.ValueNodeBase;

/**
 * CSS Property "border".
 */
public class BorderProperty extends PropertyValueWriter
{

	/**
	 * Gets CSS property name.
	 */
	@Override
	public String getName()
	{
		return "border";
	}

	/**
	 * Gets CSS property syntax.
	 */
	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.BORDER;
	}

	/**
	 * Writes the same values to the top, right, bottom and left border properties.
	 */
	@Override
	public void writeProperty(final StyleContext context, final PropertyHandler handler, final CssValue value, final boolean isImportant)
	{
		// The one list instance is passed to all four sides in top, right, bottom, left order, so
		// each side gets identical tokens and the same importance flag.
		GenericList<CssValue> child = ValueNodeBase.toList(value);
		setPropertyList(handler, "border-top", child, isImportant);
		setPropertyList(handler, "border-right", child, isImportant);
		setPropertyList(handler, "border-bottom", child, isImportant);
		setPropertyList(handler, "border-left", child, isImportant);
	}

}
