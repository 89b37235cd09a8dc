/*
 * Parses voice-family into a NodeList2 of voice entries. parseValue flattens the incoming value
 * into a list and turns each identifier-like item into either a registered keyword node or a plain
 * ident. A type 12 item discards everything gathered so far and yields a list holding only
 * inherit. getKeywords exposes the same table the parse consults.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.value.CssText;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.NodeList2;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ValueNodeBase;
import com.belvovio.parser.internal.conversion.html.engine.css.identifiers.PropertyId;
import com.belvovio.parser.internal.conversion.html.engine.runtime.collections.Generic.GenericList;
import com.belvovio.parser.internal.conversion.html.engine.runtime.collections.Generic.ItemList;

import java.util.Iterator;

/// <summary>
/// we support "male", "female", "child" keywords
/// </summary>
public class VoiceFamilyProperty extends CalcValueParser
{
	private static final StringDictionary<Node2> keywords = new StringDictionary<Node2>();

	static
	{
		keywords.add("male", CssValues.Keywords.keywordMale);
		keywords.add("female", CssValues.Keywords.keywordFemale);
		keywords.add("child", CssValues.Keywords.keywordChild);
	}

	@Override
	public String getName()
	{
		return "voice-family";
	}

	@Override
	public PropertyId getSyntax()
	{
		return PropertyId.voiceFamily;
	}

	@Override
	public Node2 parseValue(CssValue value, StyleContext context)
	{
		// A single value and a list are both handled as a list, so one loop covers both.
		GenericList<CssValue> arr = ValueNodeBase.toList(value);

		ItemList<Node2> fonts = new ItemList<Node2>();
		Iterator<CssValue> iterator = arr.getEnumerator();
		while (iterator.hasNext())
		{
			CssValue cssValue = iterator.next();
			switch (cssValue.getType())
			{
				case 35:
				case 36:
				{
					// The text is looked up as given; for example, female maps to keywordFemale,
					// while any name not in the table becomes CssText.ident with that text.
					Node2 item = keywords.get(cssValue.getText());
					if (item == null)
					{
						item = CssText.ident(cssValue.getText());
					}

					fonts.addItem(item);
					break;
				}
				case 12:
				{
					// Items collected before this one are discarded, so for example a list of
					// female followed by a type 12 item returns just inherit, and any items after
					// it are never read.
					if (!fonts.isEmpty())
					{
						fonts.clear();
					}
					
					fonts.addItem(CssValues.Keywords.keywordInherit);
					return new NodeList2(fonts);
				}
				// Type 0 items are skipped, adding nothing to the list.
				case 0:
				{
					// ignored
					break;
				}
				default:
				{
					// Any other item type stops parsing with the error from invalidType; a partial
					// list is never returned.
					throw invalidType(cssValue.getType());
				}
			}
		}

		// An input with only type 0 items yields an empty list here, not an error.
		return new NodeList2(fonts);
	}

	@Override
	public StringDictionary<Node2> getKeywords()
	{
		return keywords;
	}
}
