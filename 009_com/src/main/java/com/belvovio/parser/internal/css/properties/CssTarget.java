/*
 * Splits a target shorthand value into its three longhands, target-name, target-new and
 * target-position. writeProperty takes the keyword registries of the handlers that the style
 * context holds for the three longhand ids. It walks every value node of the property and sorts
 * each node into per-longhand lists. It then writes each list under its longhand name, passing on
 * the same important flag.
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

public class CssTarget extends PropertyValueWriter {
	@Override
	public String getName() {
		return "target";
	}

	@Override
	public PropertyId getSyntax() {
		return PropertyId.TARGET;
	}

	@Override
	public void writeProperty(StyleContext rules, PropertyHandler props, CssValue property, boolean important) {
		// The registries come from the handlers registered in rules, so adding a keyword to one of
		// those handlers' dictionaries changes what this shorthand accepts without any edit here.
		StringDictionary name = ((CalcValueParser) rules.getPropertyByKey(PropertyId.TARGET_NAME)).getValueRegistry();
		StringDictionary _new = ((CalcValueParser) rules.getPropertyByKey(PropertyId.TARGET_NEW)).getValueRegistry();
		StringDictionary position = ((CalcValueParser) rules.getPropertyByKey(PropertyId.TARGET_POSITION)).getValueRegistry();
		ItemList<CssValue> nameValues = new ItemList<CssValue>();
		ItemList<CssValue> newValues = new ItemList<CssValue>();
		ItemList<CssValue> positionValues = new ItemList<CssValue>();
		Iterator<CssValue> iterator = ValueNodeBase.nodesOf(property).getEnumerator();
		while (iterator.hasNext()) {
			CssValue val = iterator.next();
			switch (val.getType()) {
			// Type 35 values are matched case-insensitively because the text is lowered before
			// lookup, so "TAB" finds a "tab" key. The three checks are independent, not else-if: a
			// word present in several registries lands in every matching list, and a word in none
			// is dropped without an error.
			case 35: {
				String key = StringHelper.toLowerInvariant(val.getText());
				if (name.get(key) != null) {
					nameValues.addItem(val);
				}
				if (_new.get(key) != null) {
					newValues.addItem(val);
				}
				if (position.get(key) != null) {
					positionValues.addItem(val);
				}
				break;
			}
			// Type 36 values go to the name list without any lookup; control then runs on into the
			// shared branch, which only breaks.
			case 36: {
				nameValues.addItem(val);
			}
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
			case 12:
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
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 37:
			default: {
				break;
			}
			}
		}
		// All three longhands are written even when a list is empty; for example, with "tab" found
		// only in the target-new registry, the name and position lists stay empty.
		setPropertyList(props, "target-name", nameValues, important);
		setPropertyList(props, "target-new", newValues, important);
		setPropertyList(props, "target-position", positionValues, important);
	}
}
