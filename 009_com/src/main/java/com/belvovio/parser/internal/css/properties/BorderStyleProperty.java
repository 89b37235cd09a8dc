/*
 * Expands the border-style shorthand to the four side longhands. The flattened token list is
 * padded to four entries by copying existing ones, and more than four is rejected. Entries 0 to 3
 * are then set as top, right, bottom and left style.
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
 * <i>'border-style'</i> property.
 */
public class BorderStyleProperty extends PropertyValueWriter
{
	/** {@inheritDoc} */ 
	@Override
	public String getName()
	{
		return "border-style";
	}

	/** {@inheritDoc} */ 
	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.BORDER_STYLE;
	}

	/** {@inheritDoc} */ 
	@Override
	public void writeProperty(StyleContext context, PropertyHandler handler, CssValue value, boolean important)
	{
		GenericList<CssValue> list = ValueNodeBase.toList(value);
		// Padding cases: [a] becomes [a,a,a,a], [a,b] becomes [a,b,a,b], and [a,b,c] becomes
		// [a,b,c,b]. Four entries fall through unchanged.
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
		// Five or more tokens throw, reporting the fifth. All setProperty calls come after this
		// check, so nothing is written when it fails.
		if(list.size() > 4)
		{
			throw invalidToken(list.get_Item(4));
		}

		handler.setProperty("border-top-style", list.get_Item(0), important);
		handler.setProperty("border-right-style", list.get_Item(1), important);
		handler.setProperty("border-bottom-style", list.get_Item(2), important);
		handler.setProperty("border-left-style", list.get_Item(3), important);
	}
}
