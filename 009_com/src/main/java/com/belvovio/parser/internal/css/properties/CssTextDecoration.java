/*
 * Splits a text-decoration shorthand value into color, style and line longhands. writeProperty
 * takes the keyword registries of the three longhand handlers from the style context. It sorts
 * each value node into one of three buffers by its type and, for keywords, by which registry knows
 * the word. It writes the three buffers only after the whole value has been scanned.
 */
package com.belvovio.parser.internal.css.properties;

import java.util.Iterator;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.base.PropertyValueWriter;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.PropertyHandler;
import com.belvovio.parser.internal.css.values2.ValueNodeBase;
import com.belvovio.parser.internal.html.engine.core.css.model.PropertyId;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.html.engine.core.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

public class CssTextDecoration extends PropertyValueWriter {
	@Override
	public String getName() {
		return "text-decoration";
	}

	@Override
	public PropertyId getSyntax() {
		return PropertyId.TEXT_DECORATION;
	}

	@Override
	public void writeProperty(StyleContext rules, PropertyHandler props, CssValue property, boolean important) {
		// Each registry is read from the handler that rules holds for that longhand id, so the
		// words accepted here follow those handlers' dictionaries.
		StringDictionary color = ((CalcValueParser) rules.getPropertyByKey(PropertyId.TEXT_DECORATION_COLOR)).getValueRegistry();
		StringDictionary style = ((CalcValueParser) rules.getPropertyByKey(PropertyId.TEXT_DECORATION_STYLE)).getValueRegistry();
		StringDictionary line = ((CalcValueParser) rules.getPropertyByKey(PropertyId.TEXT_DECORATION_LINE)).getValueRegistry();
		ItemList<CssValue> colorBuffer = new ItemList<CssValue>();
		ItemList<CssValue> styleBuffer = new ItemList<CssValue>();
		ItemList<CssValue> lineBuffer = new ItemList<CssValue>();
		Iterator<CssValue> iterator = ValueNodeBase.nodesOf(property).getEnumerator();
		while (iterator.hasNext()) {
			CssValue val = iterator.next();
			switch (val.getType()) {
			// Type 12 values are copied into all three buffers, so every longhand receives the
			// same node.
			case 12: {
				colorBuffer.addItem(val);
				styleBuffer.addItem(val);
				lineBuffer.addItem(val);
				break;
			}
			// Type 27 values go only to the color buffer, without a registry lookup.
			case 27: {
				colorBuffer.addItem(val);
				break;
			}
			// The text is lowered, then checked against color, style and line in that order, and
			// the first match wins. A word known to more than one registry goes only to the
			// earliest one, so reordering these checks changes the result. A word in none of them
			// throws invalidValue, which ends the call before any longhand is written.
			case 35: {
				String key = StringHelper.toLowerInvariant(val.getText());
				if (color.get(key) != null) {
					colorBuffer.addItem(val);
				} else if (style.get(key) != null) {
					styleBuffer.addItem(val);
				} else if (line.get(key) != null) {
					lineBuffer.addItem(val);
				} else {
					throw invalidValue(key);
				}
			}
			// Type 35 values reach this shared branch after being sorted, and every type listed
			// here, as well as any unlisted type, is ignored.
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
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
			case 24:
			case 25:
			case 26:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 36:
			case 37:
			default: {
				break;
				
			}
			}
		}
		// Each buffer is written even when empty; for example, "underline" alone leaves the color
		// and style buffers empty.
		setPropertyList(props, "text-decoration-color", colorBuffer, important);
		setPropertyList(props, "text-decoration-style", styleBuffer, important);
		setPropertyList(props, "text-decoration-line", lineBuffer, important);
	}
}
