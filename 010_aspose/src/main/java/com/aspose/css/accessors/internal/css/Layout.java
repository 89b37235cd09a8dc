/*
 * Holds a frame spec, created empty at construction, and a box. The constructor only passes the
 * node to the base class.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.StyleValue;

public class Layout extends SyntaxNode {

	public com.aspose.css.accessors.FrameSpec getFrame() {
		return frame;
	}
	
	private com.aspose.css.accessors.FrameSpec frame = new com.aspose.css.accessors.FrameSpec();
	
	public com.aspose.css.accessors.internal.css.Box getBox() {
		return box;
	}
	
	private com.aspose.css.accessors.internal.css.Box box;
	
	public Layout(StyleValue node) {
		super(node);
	}
}
