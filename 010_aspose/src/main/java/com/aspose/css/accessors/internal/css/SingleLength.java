/*
 * Parses its node with Length.parse; isAuto reports that Length's auto flag, and getLength returns
 * the same object typed as TextRun.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.accessors.TextRun;

public class SingleLength extends SyntaxNode {

	public SingleLength(com.aspose.css.StyleValue node) {
		super(node);
		length = Length.parse(node);
	}
	
	public boolean isAuto() {
		return length.isAuto();
	}
	
	public TextRun getLength() {
		return length;
	}
	
	private Length length;
}
