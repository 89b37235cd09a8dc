/*
 * Casts the node to a ValueList and creates one TrimOption per entry, setting only its text from
 * the property label. The clip and ellipsis flags stay false, so each option's toString gives its
 * text in single quotes.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;

public class TrimOptionList extends SyntaxNode {

	public TrimOptionList(com.aspose.css.StyleValue node) {
		super(node);

		com.aspose.css.ValueList container = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(node, com.aspose.css.ValueList.class);

		for (com.aspose.css.StyleValue item : container) {
			TrimOption option = new TrimOption();
			option.setText(((com.aspose.css.StyleProperty)item).getLabel());
			options.addItem(option);
		}
	}
	
	public int size() {
		return options.size();
	}
	
	public TrimOption getOption(int index) {
		return options.get_Item(index);
	}

	private IGenericList<TrimOption> options = new List<TrimOption>();
}
