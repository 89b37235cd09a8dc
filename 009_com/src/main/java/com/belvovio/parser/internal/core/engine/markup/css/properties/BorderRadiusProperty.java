/*
 * Expands the "border-radius" shorthand into the four corner radius longhands. writeProperty
 * splits the tokens at a separator into a first list and an optional second list, and brings each
 * non-empty list to four entries with expandToFour. It then writes each corner either as one value
 * or as a pair taking the same index from both lists.
 */
package com.belvovio.parser.internal.core.engine.markup.css.properties;

import java.util.Iterator;

import com.belvovio.parser.internal.core.engine.markup.system.collections.Generic.GenericList;
import com.belvovio.parser.internal.core.engine.markup.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.core.engine.markup.css.model.PropertyId;
import com.belvovio.parser.internal.css.base.PropertyValueWriter;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.PropertyHandler;
import com.belvovio.parser.internal.css.values2.ValueNodeBase;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;

public class BorderRadiusProperty extends PropertyValueWriter
{

	@Override
	public String getName()
	{
		return "border-radius";
	}

	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.BORDER_RADIUS;
	}

	@Override
	public void writeProperty(final StyleContext context, final PropertyHandler handler, final CssValue value, final boolean isImportant)
	{
		// values1 gathers the tokens before the separator, and values2 the tokens after it.
		GenericList<CssValue> values1 = new ItemList<CssValue>();
		GenericList<CssValue> values2 = new ItemList<CssValue>();

		// Values after the separator go to the second list
		GenericList<CssValue> destination = values1;
		Iterator<CssValue> iterator = ValueNodeBase.toList(value).getGenericEnumerator();
		while (iterator.hasNext())
		{
			CssValue item = (CssValue) iterator.next();
			if (item.getType() == 4)
			{
				// A second separator is rejected, so at most two groups exist.
				if (destination == values2)
					throw invalidType(item.getType());

				destination = values2;
			}
			else
			{
				destination.addItem(item);
			}
		}

		// The result is read at indices 0 to 3 below, in top-left, top-right, bottom-right,
		// bottom-left order.
		GenericList<CssValue> value1 = (GenericList<CssValue>) expandToFour(values1, CssValue.class);

		// Left untouched when empty. This also covers a separator with no tokens after it, so that
		// case is written like a value with no separator.
		if (values2.size() != 0)
			values2 = (GenericList<CssValue>) expandToFour(values2, CssValue.class);

		if (values2.size() != 0)
		{
			// Example: "10px 20px / 5px" gives a first list of 10px and 20px and a second list of
			// 5px; each corner gets a two-value list built from index n of both expanded lists.
			setPropertyList(handler, "border-top-left-radius", NetArray.asGenericList(new CssValue[]{value1.get_Item(0), values2.get_Item(0)}), isImportant);
			setPropertyList(handler, "border-top-right-radius", NetArray.asGenericList(new CssValue[]{value1.get_Item(1), values2.get_Item(1)}), isImportant);
			setPropertyList(handler, "border-bottom-right-radius", NetArray.asGenericList(new CssValue[]{value1.get_Item(2), values2.get_Item(2)}), isImportant);
			setPropertyList(handler, "border-bottom-left-radius", NetArray.asGenericList(new CssValue[]{value1.get_Item(3), values2.get_Item(3)}), isImportant);
		}
		else
		{
			// Without a second group, each corner gets a one-element list.
			setPropertyList(handler, "border-top-left-radius", NetArray.asGenericList(new CssValue[]{value1.get_Item(0)}), isImportant);
			setPropertyList(handler, "border-top-right-radius", NetArray.asGenericList(new CssValue[]{value1.get_Item(1)}), isImportant);
			setPropertyList(handler, "border-bottom-right-radius", NetArray.asGenericList(new CssValue[]{value1.get_Item(2)}), isImportant);
			setPropertyList(handler, "border-bottom-left-radius", NetArray.asGenericList(new CssValue[]{value1.get_Item(3)}), isImportant);
		}
	}

}
