/*
 * Exposes a list of tokens by count and index. The constructor only passes the node on, so the
 * list starts empty.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.StyleValue;
import com.aspose.slides.Collections.Generic.List;

public class Sequence extends SyntaxNode {

	public boolean isEmpty() {
		if (0 == items.size()) {
			return true;
		} else {
			return false;
		}
	}

	public int getCount() {
		return items.size();
	}

	public Token getItem(int i) {
		return items.get_Item(i);
	}

	private List<Token> items = new List<Token>();

	public Sequence(StyleValue node) {
		super(node);
	}
}
