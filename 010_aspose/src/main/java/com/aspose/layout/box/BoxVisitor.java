/*
 * Declares layout callbacks for block, line and labeled boxes, each given a full-width flag and an
 * array of width tables.
 */
package com.aspose.layout.box;

import com.aspose.slides.Collections.Hashtable;

public interface BoxVisitor
{
	void visitBlockBox(Box box, boolean fullWidth, Hashtable containerWidths[]);

	void visitLineBox(Box box, boolean fullWidth, Hashtable containerWidths[]);

	void visitLabeledBox(Box box, boolean fullWidth, Hashtable containerWidths[]);
}
