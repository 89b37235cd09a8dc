/*
 * Builds two Symbols from a value list. A single entry serves as both first and second; a longer
 * list uses entries 0 and 1 and ignores the rest.
 */
package com.aspose.css.accessors.internal.css;

public class RangeValue2 extends SyntaxNode {
	
	public RangeValue2(com.aspose.css.StyleValue node) {
		super(node);
		
		com.aspose.css.ValueList complexValue = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(node, com.aspose.css.ValueList.class);
		
		if (complexValue.size() == 1) {
			// Both fields refer to the same Symbol object here.
			second = first = new Symbol(complexValue.get(0));
		} else {
			first = new Symbol(complexValue.get(0));
			second = new Symbol(complexValue.get(1));
		}
	}
	
	public Symbol getFirst() {
		return first;
	}
	
	public Symbol getSecond() {
		return second;
	}
	
	private Symbol first;
	private Symbol second;
}
