/*
 * The normal keyword sets isSwitch and leaves value null; any other node is parsed with
 * Length.parse into value.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.accessors.TextRun;

public class SwitchValue2 extends SyntaxNode {
	
	public SwitchValue2(com.aspose.css.StyleValue node) {
		super(node);

		if (com.aspose.css.CssKeywords.normalValue == node) {
			isSwitch = true;
		} else {
			value = Length.parse(node);
		}
	}
	
	public TextRun getValue() {
		return value;
	}
	
	public boolean isSwitch() {
		return isSwitch;
	}
	
	private TextRun value;
	private boolean isSwitch;
}
