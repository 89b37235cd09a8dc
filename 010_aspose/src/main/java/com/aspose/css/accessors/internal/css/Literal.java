/*
 * Classifies a node by identity: the none keyword sets isStatic, the normal keyword sets isSwitch,
 * and any other node keeps its text. getValue returns null for both keyword cases.
 */
package com.aspose.css.accessors.internal.css;

public class Literal extends SyntaxNode {
	
	public Literal(com.aspose.css.StyleValue node) {
		super(node);

		if (com.aspose.css.CssKeywords.noneValue == node) {
			isStatic = true;
		} else if (com.aspose.css.CssKeywords.normalValue == node) {
			isSwitch = true;
		} else {
			text = getText();
		}
	}
	
	public boolean isStatic() {
		return isStatic;
	}
	
	public String getValue() {
		return text;
	}
	
	public boolean isSwitch() {
		return isSwitch;
	}
	
	private boolean isStatic;
	private String text;
	private boolean isSwitch;
}
