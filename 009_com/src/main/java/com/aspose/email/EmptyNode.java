/*
 * A command node of EMPTY_TYPE; the parented constructor stores key as its value.
 */
package com.aspose.email;

class EmptyNode extends AbstractOptionedCommand {
	public EmptyNode() {
		super(EMPTY_TYPE);
	}

	public EmptyNode(ParentNode parent, String key) {
		super(EMPTY_TYPE, parent);
		setValue(key);
	}
}
