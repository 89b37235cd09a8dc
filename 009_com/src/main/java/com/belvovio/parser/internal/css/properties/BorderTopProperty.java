/*
 * Expands the border-top shorthand into its color, style and width longhands. Tokens from the
 * flattened value chain are routed by type code, or, when they are keywords, by lookup in the
 * keyword tables registered under the border-top color, style and width ids. Each longhand that
 * matched nothing falls back to a single 'initial' node. All three longhands are then written
 * through setPropertyList with the same important flag.
 */
package com.belvovio.parser.internal.css.properties;

import java.util.Iterator;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.base.PropertyValueWriter;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.ported.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.PropertyHandler;
import com.belvovio.parser.internal.css.values2.ValueNodeBase;
import com.belvovio.parser.internal.ported.rendering.engine.css.text.SpecialChar;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.ported.rendering.engine.system.collections.Generic.ItemList;

/**
 * <i>'border-top'</i> property.
 */
public class BorderTopProperty extends PropertyValueWriter
{
	/** {@inheritDoc} */ 
	@Override
	public String getName()
	{
		return "border-top";
	}

	/** {@inheritDoc} */ 
	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.BORDER_TOP;
	}

	/** {@inheritDoc} */ 
	@Override
	public void writeProperty(StyleContext context, PropertyHandler handler, CssValue value, boolean important)
	{
		// The context is expected to hold CalcValueParser entries for color and style and a
		// KeywordLookupHandler for width; any other class makes these casts throw.
		StringDictionary colorKeywords = ( (CalcValueParser) context.getPropertyByKey(PropertyId.BORDER_TOP_COLOR) ).getKeywords();
		StringDictionary styleKeywords = ( (CalcValueParser) context.getPropertyByKey(PropertyId.BORDER_TOP_STYLE) ).getKeywords();
		StringDictionary widthKeywords = ( (KeywordLookupHandler) context.getPropertyByKey(PropertyId.BORDER_TOP_WIDTH) ).getValueRegistry();
		ItemList<CssValue> colorValues = new ItemList<CssValue>();
		ItemList<CssValue> styleValues = new ItemList<CssValue>();
		ItemList<CssValue> widthValues = new ItemList<CssValue>();

		// Sort each token into the longhands it can belong to, by its value type
		for(Iterator<CssValue> i = ValueNodeBase.toList(value).getGenericEnumerator(); i.hasNext();)
		{
			CssValue item = i.next();
			// Routing: type 12 joins every list, 13 to 23 join width, and 27 joins color. Type 35
			// is checked against the keyword tables, and other types are ignored.
			switch (item.getType())
			{
				case 12:
					colorValues.addItem(item);
					styleValues.addItem(item);
					widthValues.addItem(item);
					break;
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
					widthValues.addItem(item);
					break;
				case 27:
					colorValues.addItem(item);
					break;
				case 35:
				{
					// Case is folded before lookup, so 'THIN' matches the width key 'thin'. The
					// three checks are independent, so one keyword may feed several longhands.
					String keyword = SpecialChar.toLowerInvariant(item.getText());
					if(colorKeywords.get(keyword) != null)
					{
						colorValues.addItem(item);
					}
					if(styleKeywords.get(keyword) != null)
					{
						styleValues.addItem(item);
					}
					if(widthKeywords.get(keyword) != null)
					{
						widthValues.addItem(item);
					}
					break;
				}
			}
		}

		// 'border-top: solid' leaves color and width empty, so each becomes 'initial' while style
		// gets [solid].
		if(colorValues.isEmpty())
		{
			colorValues.addItem(ValueNodeBase.create(null, "initial"));
		}
		if(styleValues.isEmpty())
		{
			styleValues.addItem(ValueNodeBase.create(null, "initial"));
		}
		if(widthValues.isEmpty())
		{
			widthValues.addItem(ValueNodeBase.create(null, "initial"));
		}

		setPropertyList(handler, "border-top-color", colorValues, important);
		setPropertyList(handler, "border-top-style", styleValues, important);
		setPropertyList(handler, "border-top-width", widthValues, important);
	}
}
