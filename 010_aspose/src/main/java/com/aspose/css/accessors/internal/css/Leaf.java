/*
 * Parses a style value into a length. The leaf counts as empty when that length is auto.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.StyleValue;

public class Leaf extends SyntaxNode {

	public Length getValue() {
		return value;
	}
	
	public boolean isEmpty() {
		return value.isAuto();
	}

	private Length value;
	
	public Leaf(StyleValue node) {
		super(node);
		
		value = Length.parse(node);
	}
}
