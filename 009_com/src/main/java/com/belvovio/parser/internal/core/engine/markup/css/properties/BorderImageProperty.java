/*
 * Splits the "border-image" shorthand into its five longhands: source, slice, width, outset and
 * repeat. writeProperty fetches the keyword tables of the registered sub-property handlers from
 * the StyleContext. It sorts each token into one of five lists by its type, its position, a
 * keyword match or a preceding separator, then writes every list under its longhand name. A token
 * it cannot place raises the error built by invalidType.
 */
package com.belvovio.parser.internal.core.engine.markup.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.core.engine.markup.system.collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.core.engine.markup.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.core.engine.markup.css.model.PropertyId;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.base.PropertyValueWriter;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.PropertyHandler;
import com.belvovio.parser.internal.css.values2.ValueNodeBase;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class BorderImageProperty extends PropertyValueWriter
{

	@Override
	public String getName()
	{
		return "border-image";
	}

	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.BORDER_IMAGE;
	}

	@Override
	public void writeProperty(final StyleContext context, final PropertyHandler handler, final CssValue value, final boolean isImportant)
	{
		// Each lookup is cast to the class its longhand extends in this package, so the context
		// must hold handlers of those classes for these IDs, or a ClassCastException follows.
		StringDictionary<Node2> sourceKeywords = ((CalcValueParser) context.getPropertyByKey(PropertyId.BORDER_IMAGE_SOURCE)).getKeywords();
		StringDictionary<Node2> sliceRegistry = ((KeywordLookupHandler) context.getPropertyByKey(PropertyId.BORDER_IMAGE_SLICE)).getValueRegistry();
		StringDictionary<Node2> widthRegistry = ((KeywordLookupHandler) context.getPropertyByKey(PropertyId.BORDER_IMAGE_WIDTH)).getValueRegistry();
		StringDictionary<Node2> repeatKeywords = ((CalcValueParser) context.getPropertyByKey(PropertyId.BORDER_IMAGE_REPEAT)).getKeywords();

		// All five lists are written at the end, even when they stay empty.
		ItemList<CssValue> source = new ItemList<CssValue>();
		ItemList<CssValue> slice = new ItemList<CssValue>();
		ItemList<CssValue> width = new ItemList<CssValue>();
		ItemList<CssValue> outset = new ItemList<CssValue>();
		ItemList<CssValue> repeat = new ItemList<CssValue>();

		GenericEnumerator<CssValue> iterator = ValueNodeBase.toList(value).getGenericEnumerator();
		int separators = 0;
		// index counts loop passes starting at 1; a separator pass also consumes the following
		// token without raising index a second time.
		for (int index = 1; iterator.hasNext(); index++)
		{
			CssValue token = (CssValue) iterator.next();
			switch (token.getType())
			{
				// Numeric values: their position decides slice, width or outset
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
					// Only the second, third or fourth pass places a bare numeric value; on the
					// first pass, or after the fourth, it is added to no list.
					if (index == 2)
						slice.addItem(token);
					else if (index == 3)
						width.addItem(token);
					else if (index == 4)
						outset.addItem(token);
					break;

				case 24:
				case 27:
					source.addItem(token);
					break;

				// This type is copied into all five lists, so every longhand receives it.
				case 12:
					source.addItem(token);
					slice.addItem(token);
					width.addItem(token);
					outset.addItem(token);
					repeat.addItem(token);
					break;

				// Keywords go to the sub-property that knows them
				case 35:
					// Keywords are matched case-insensitively and checked in a fixed order:
					// source, slice, width, then repeat, so the first table that knows the word
					// wins. For example, "FILL" lowercases to "fill" and goes to slice.
					String keyword = StringHelper.toLowerInvariant(token.getText());
					if (sourceKeywords.get(keyword) != null)
					{
						source.addItem(token);
					}
					else if (sliceRegistry.get(keyword) != null)
					{
						slice.addItem(token);
					}
					else if (widthRegistry.get(keyword) != null)
					{
						width.addItem(token);
					}
					else if (repeatKeywords.get(keyword) != null)
					{
						repeat.addItem(token);
					}
					else
					{
						throw invalidType(token.getType());
					}
					break;

				// Separator: the next numeric value is a width, or an outset after a second separator
				case 4:
					// A separator as the last token has nothing to pair with and is rejected.
					if (!iterator.hasNext())
						throw invalidType(token.getType());
					CssValue value2 = (CssValue) iterator.next();

					switch (value2.getType())
					{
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
							// Example: for the tokens X 30 / 10 / 2, pass 2 puts 30 in slice, pass
							// 3 pairs the first separator with 10 for width, and pass 4 pairs the
							// second separator with 2 for outset; any later separated value also
							// goes to outset.
							if (++separators == 1)
								width.addItem(value2);
							else
								outset.addItem(value2);
							break;

						default:
							throw invalidType(value2.getType());
					}
					break;

				default:
					throw invalidType(token.getType());
			}
		}

		// Writes in source, slice, width, outset, repeat order, each with the same importance
		// flag.
		setPropertyList(handler, "border-image-source", source, isImportant);
		setPropertyList(handler, "border-image-slice", slice, isImportant);
		setPropertyList(handler, "border-image-width", width, isImportant);
		setPropertyList(handler, "border-image-outset", outset, isImportant);
		setPropertyList(handler, "border-image-repeat", repeat, isImportant);
	}

}
