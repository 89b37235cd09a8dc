/*
 * Parses its node once with Length.parse in the constructor and exposes that result unchanged.
 */
package com.aspose.css.accessors.internal.css;

public class LengthHolder extends SyntaxNode {
	
	public LengthHolder(com.aspose.css.StyleValue node) {
		super(node);
		length = Length.parse(node);
	}
	
	public Length getLength() {
		return length;
	}
	
	private Length length;
}
