/*
 * Maps position keywords to percentages and converts any other value from getToken().
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.accessors.TextRun;
import com.aspose.css.accessors.UnitType;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class Symbol extends SyntaxNode {

	public TextRun getValue() {
		return value;
	}
	
	private TextRun value;
	
	public Symbol(StyleValue node) {
		super(node);
		// Top and left give 0 percent, center gives 50, and right and bottom give 100. Matching is
		// by identity with the keyword constants.
		if ((node == CssKeywords.topValue) || (node == CssKeywords.leftValue)) {
			value = new TextRun(ValueConverter.toFloat(0, 9), UnitType.PERCENT);
		} else if (node == CssKeywords.centerValue) {
			value = new TextRun(ValueConverter.toFloat(50, 9), UnitType.PERCENT);
		} else if ((node == CssKeywords.rightValue) || (node == CssKeywords.bottomValue)) {
			value = new TextRun(ValueConverter.toFloat(100, 9), UnitType.PERCENT);
		} else {
			value = Length.fromFormat(getToken());
		}
	}
}
