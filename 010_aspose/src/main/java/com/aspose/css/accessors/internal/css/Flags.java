/*
 * Classifies a style value as a leftwards or rightwards direction flag, or as a text-run operand
 * converted from getToken().
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.accessors.TextRun;

public class Flags extends SyntaxNode {
	
	public TextRun getOperand() {
		return operand; 
	}

	private TextRun operand;

	public boolean isLeftwards() {
		return leftwardsFlag;
	}
	
	private boolean leftwardsFlag;

	public boolean isRightwards() {
		return rightwardsFlag;
	}
	
	private boolean rightwardsFlag;

	public Flags(StyleValue node) {
		super(node);
		
		if (this.isSpecialFunction()) {
			// Matching is by reference to the keyword constants. Any other special-function node
			// leaves both flags false and the operand null.
			if (CssKeywords.leftwardsValue == node) {
				leftwardsFlag = true;
			} else if (CssKeywords.rightwardsValue == node) {
				rightwardsFlag = true;
			}
		} else {
			operand = Length.fromFormat(getToken());
		}
	}
}
