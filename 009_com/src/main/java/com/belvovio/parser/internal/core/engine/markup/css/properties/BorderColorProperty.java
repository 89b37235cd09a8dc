/*
 * Expands the "border-color" shorthand into its four longhand colours. writeProperty turns the
 * value chain into a list and pads it to four entries in top, right, bottom, left order. It then
 * hands each entry to the handler under the matching side name.
 */
package com.belvovio.parser.internal.core.engine.markup.css.properties;

import com.belvovio.parser.internal.core.engine.markup.system.collections.Generic.GenericList;
import com.belvovio.parser.internal.core.engine.markup.css.model.PropertyId;
import com.belvovio.parser.internal.css.base.PropertyValueWriter;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.PropertyHandler;
import com.belvovio.parser.internal.css.values2.ValueNodeBase;

public class BorderColorProperty extends PropertyValueWriter
{

	@Override
	public String getName()
	{
		return "border-color";
	}

	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.BORDER_COLOR;
	}

	@Override
	public void writeProperty(final StyleContext context, final PropertyHandler handler, final CssValue value, final boolean isImportant)
	{
		GenericList<CssValue> list = ValueNodeBase.toList(value);
		// A fifth value is rejected, with the error built from that value's type.
		if (list.size() > 4)
			throw invalidType(list.get_Item(4).getType());

		// Fill up to four values: top, right, bottom, left
		switch (list.size())
		{
			// One value is copied three times, so all four sides get the same colour.
			case 1:
				list.addItem(list.get_Item(0));
				list.addItem(list.get_Item(0));
				list.addItem(list.get_Item(0));
				break;
			// Example: "red blue" has size 2, so item 0 and then item 1 are appended, giving red,
			// blue, red, blue for top, right, bottom, left.
			case 2:
				list.addItem(list.get_Item(0));
				list.addItem(list.get_Item(1));
				break;
			// With three values, the right colour (item 1) is copied to the left.
			case 3:
				list.addItem(list.get_Item(1));
				break;
		}

		handler.setProperty("border-top-color", list.get_Item(0), isImportant);
		handler.setProperty("border-right-color", list.get_Item(1), isImportant);
		handler.setProperty("border-bottom-color", list.get_Item(2), isImportant);
		handler.setProperty("border-left-color", list.get_Item(3), isImportant);
	}

}
