/*
 * Expands the border-left shorthand into its color, style and width longhands. writeProperty walks
 * the parsed value list once and sorts each item into one or more per-longhand lists by its type
 * code. Identifiers are checked against keyword tables borrowed from the border-top color, style
 * and width properties that the StyleContext holds. Any longhand that received nothing gets a
 * single initial value. The three lists are then written through setPropertyList with the same
 * important flag.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.base.PropertyValueWriter;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.PropertyHandler;
import com.belvovio.parser.internal.css.values2.ValueNodeBase;
import com.belvovio.parser.internal.conversion.html.engine.css.identifiers.PropertyId;
import com.belvovio.parser.internal.conversion.html.engine.runtime.collections.Generic.ItemList;

import java.util.Iterator;

public class BorderLeftProperty extends PropertyValueWriter
{
	@Override
	public String getName()
	{
		return "border-left";
	}

	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.borderLeft;
	}

	@Override
	public void writeProperty(StyleContext context, PropertyHandler propertyHandler, CssValue rootValue, boolean important)
	{
		// These casts require the context to hold a CalcValueParser for the top color and style
		// and a KeywordLookupHandler for the top width; any other handler type there throws a
		// ClassCastException.
		StringDictionary<Node2> colorValues = ((CalcValueParser)context.getPropertyByKey(PropertyId.borderTopColor)).getKeywords();
		StringDictionary<Node2> styleValues = ((CalcValueParser)context.getPropertyByKey(PropertyId.borderTopStyle)).getKeywords();
		StringDictionary<Node2> widthValues = ((KeywordLookupHandler)context.getPropertyByKey(PropertyId.borderTopWidth)).getValueRegistry();

		ItemList<CssValue> color = new ItemList<CssValue>();
		ItemList<CssValue> style = new ItemList<CssValue>();
		ItemList<CssValue> width = new ItemList<CssValue>();

		Iterator<CssValue> iterator = ValueNodeBase.toList(rootValue).getEnumerator();
		while (iterator.hasNext())
		{
			CssValue value = iterator.next();
			// Item types not listed below reach no list and are dropped without error.
			switch (value.getType())
			{
				// applies to every longhand
				case 12:
				{
					color.addItem(value);
					style.addItem(value);
					width.addItem(value);
					break;
				}
				// value types accepted only by the width
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
				case 21:
				case 22:
				case 23:
				{
					width.addItem(value);
					break;
				}
				// value type accepted only by the color
				case 27:
				{
					color.addItem(value);
					break;
				}
				case 35:
				{
					// The text is lowercased first, so keyword matching ignores case. An
					// identifier may match several tables and is then added to each; one that
					// matches none is dropped.
					String text = StringHelper.toLowerInvariant(value.getText());
					if (colorValues.get(text) != null)
					{
						color.addItem(value);
					}
					if (styleValues.get(text) != null)
					{
						style.addItem(value);
					}
					if (widthValues.get(text) != null)
					{
						width.addItem(value);
					}
					break;
				}
			}
		}

		// For example, if every item went to the width list, color and style each end up holding
		// only initial here.
		if (color.isEmpty())
		{
			color.addItem(ValueNodeBase.create(null, "initial"));
		}

		if (style.isEmpty())
		{
			style.addItem(ValueNodeBase.create(null, "initial"));
		}

		if (width.isEmpty())
		{
			width.addItem(ValueNodeBase.create(null, "initial"));
		}

		// All three longhands are always written, each with at least one value, so no longhand is
		// left unset.
		setPropertyList(propertyHandler, "border-left-color", color, important);
		setPropertyList(propertyHandler, "border-left-style", style, important);
		setPropertyList(propertyHandler, "border-left-width", width, important);
	}
}
