/*
 * Parses a background-size value by passing each chained value to the inherited keyword handler,
 * whose table here holds cover, contain and auto. A cover or contain result ends parsing and is
 * returned alone; otherwise each parsed item is gathered into a list in input order.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.shared.document.css.ids.PropertyId;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.NodeList2;
import com.belvovio.parser.internal.css.values2.CssValue;

public class BackgroundSizeProperty	extends KeywordLookupHandler {

	/**
	 * Shared by all instances and filled once in the static block; every key is lowercase.
	 */
	private static final StringDictionary<Node2> keywords = new StringDictionary<Node2>();

	static {
		keywords.put("cover", CssValues.Keywords.keywordCover);
		keywords.put("contain", CssValues.Keywords.keywordContain);
		keywords.put("auto", CssValues.Keywords.keywordAuto);
	}

	@Override
	public String getName() {
		return "background-size";
	}

	@Override
	public PropertyId getSyntax() {
		return PropertyId.BACKGROUND_SIZE;
	}

	@Override
	public StringDictionary<Node2> getValueRegistry() {
		return keywords;
	}

	@Override
	public Node2 parseValue(CssValue value, StyleContext context) {
		NodeList2 list = new NodeList2();

		// Follows the getNext chain, and a null start yields an empty list. For auto cover, the
		// auto node is added first, then cover is returned and that list is dropped.
		while (value != null) {
			Node2 child = super.parseValue(value, context);
			// cover and contain are returned on their own
			if (CssValues.Keywords.keywordCover == child
					|| CssValues.Keywords.keywordContain == child)
				return child;

			list.add(child);
			value = value.getNext();
		}

		return list;
	}
}
