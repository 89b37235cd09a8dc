/*
 * Expands the border-width shorthand to the four side width longhands. The flattened token list is
 * padded to four entries by copying existing ones, and more than four is rejected. Entries 0 to 3
 * are then set as top, right, bottom and left width.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.PropertyValueWriter;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.ported.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.PropertyHandler;
import com.belvovio.parser.internal.css.values2.ValueNodeBase;
import com.belvovio.parser.internal.ported.rendering.engine.system.collections.Generic.GenericList;

/**
 * <i>'border-width'</i> property.
 */
public class BorderWidthProperty extends PropertyValueWriter
{
	/** {@inheritDoc} */ 
	@Override
	public String getName()
	{
		return "border-width";
	}

	/** {@inheritDoc} */ 
	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.BORDER_WIDTH;
	}

	/** {@inheritDoc} */ 
	@Override
	public void writeProperty(StyleContext context, PropertyHandler handler, CssValue value, boolean important)
	{
		GenericList<CssValue> list = ValueNodeBase.toList(value);
		// For example, '1px 2px' becomes [1px, 2px, 1px, 2px], and '1px 2px 3px' becomes [1px,
		// 2px, 3px, 2px]. One token is copied to all four, and four are left as they are.
		switch (list.size())
		{
			case 1:
				list.addItem(list.get_Item(0));
				list.addItem(list.get_Item(0));
				list.addItem(list.get_Item(0));
				break;
			case 2:
				list.addItem(list.get_Item(0));
				list.addItem(list.get_Item(1));
				break;
			case 3:
				list.addItem(list.get_Item(1));
				break;
		}
		// A fifth token makes this throw with that token. The throw comes before any setProperty
		// call, so no side is set when the input is too long.
		if(list.size() > 4)
		{
			throw invalidToken(list.get_Item(4));
		}

		handler.setProperty("border-top-width", list.get_Item(0), important);
		handler.setProperty("border-right-width", list.get_Item(1), important);
		handler.setProperty("border-bottom-width", list.get_Item(2), important);
		handler.setProperty("border-left-width", list.get_Item(3), important);
	}
}
