/*
 * Reads a numeric value list as consecutive label pairs into StringPair items. A non-numeric node
 * is marked empty and yields no items.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;

public class PairList extends SyntaxNode {
	
	public PairList(com.aspose.css.StyleValue node) {
		super(node);

		empty = !isNumber();

		if (!empty) {
			com.aspose.css.ValueList complexValue = (com.aspose.css.ValueList)node;

			// Steps by two and reads index i + 1, so the list needs an even size; for example,
			// labels a, b, c, d become (a, b) and (c, d).
			for (int i = 0; i < complexValue.size(); i += 2) {
				String first = ((com.aspose.css.StyleProperty)complexValue.get(i)).getLabel();
				String second = ((com.aspose.css.StyleProperty)complexValue.get(i + 1)).getLabel();
				items.addItem(new StringPair(first, second));
			}
		}
	}
	
	public IGenericList<StringPair> getItems() {
		return items;
	}
	
	public boolean isEmpty() {
		return empty;
	}
	
	private IGenericList<StringPair> items = new List<StringPair>();
	private boolean empty;
}
