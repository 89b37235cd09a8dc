/*
 * Wraps a style value as an identifier whose value is the text run converted from getToken().
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.StyleValue;
import com.aspose.accessors.TextRun;

public class Identifier extends SyntaxNode {

	public TextRun getValue() {
		return value;
	}
	
	private TextRun value;
	
	public Identifier(StyleValue node) {
		super(node);
		value = Length.fromFormat(getToken());
	}
}
