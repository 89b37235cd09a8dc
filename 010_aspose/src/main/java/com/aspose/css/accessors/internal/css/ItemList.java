/*
 * Holds Variant items built from a node: only a numeric node adds an item, made from its text, so
 * any other node gives an empty list.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.slides.Collections.Generic.List;

public class ItemList extends SyntaxNode {
	
	public ItemList(com.aspose.css.StyleValue node) {
		super(node);
		if (isNumber()) {
			items.addItem(new Variant(getText()));
		}
	}
	
	public boolean isEmpty() {
		return items.size() == 0 ? true : false;
	}
	
	public int size() {
		return items.size();
	}
	
	public Variant getItem(int index) {
		return items.get_Item(index);
	}

	private List<Variant> items = new List<Variant>();
}
