/*
 * Holds a fixed piece of template text together with its line and column.
 */
package com.aspose.email;

/**
 @internal
*/
class TextNode extends Node2 {
	private final String text;

	public TextNode(int line, int column, String text) {
		super(line, column);
		this.text = text;
	}

	public final String getText() {
		return text;
	}

}
