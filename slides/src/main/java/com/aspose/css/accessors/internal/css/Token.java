/*
 * Pairs a style value with an integer kind code. Its string form is the node's own formatted text.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.StyleValue;

public class Token {

	public int getKind() {
		return kind;
	}
	private int kind; 

	public StyleValue getNode() {
		return node;
	}
	private StyleValue node; 

	public Token(int kind, StyleValue node) {
		this.node = node;
		this.kind = kind;
	}

	@Override
	public String toString() {
		return node.format();
	}
}
