/*
 * Casts the node to a ValueList and parses entries 0 and 1 with Length.parse into first and
 * second; any entries after index 1 are ignored.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.accessors.TextRun;

public class OperandPair extends SyntaxNode {
	
	public OperandPair(com.aspose.css.StyleValue node) {
		super(node);
		com.aspose.css.ValueList complexValue = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(node, com.aspose.css.ValueList.class);

		first = Length.parse(complexValue.get(0));
		second = Length.parse(complexValue.get(1));
	}
	
	public TextRun getFirst() {
		return first;
	}
	
	public TextRun getSecond() {
		return second;
	}
	
	private TextRun first;
	private TextRun second;
}
