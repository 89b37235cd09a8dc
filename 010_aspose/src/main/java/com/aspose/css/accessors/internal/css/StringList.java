/*
 * Sets all when the node is both a special function and the none keyword. Otherwise a kind 2 node
 * is read as a ValueList of property labels, and for any other node values stays null.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;

public class StringList extends SyntaxNode {
	 
	public StringList(com.aspose.css.StyleValue node) {
		super(node);
		if (isSpecialFunction() && com.aspose.css.CssKeywords.noneValue == node) {
			all = true;
		} else if (node.getKind() == 2) {
			values = new List<String>();
			for (com.aspose.css.StyleValue item : (com.aspose.css.ValueList)node) {
				values.addItem(((com.aspose.css.StyleProperty)item).getLabel());
			}
		}
	}
	
	public boolean isAll() {
		return all;
	}
	
	public IGenericList<String> getValues() {
		return values;
	}
	
	private boolean all;
	private IGenericList<String> values;
}
