/*
 * Builds a left and a right operand from a style value. Each is parsed from an item's label by the
 * handler registered for Operand, and a lone value serves both sides.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.StyleProperty;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.css.internal.Handler;
import com.aspose.css.internal.HandlerRegistry;

public class Pair extends SyntaxNode {

	public com.aspose.css.accessors.Operand getLeft() {
		return left;
	}
	
	private com.aspose.css.accessors.Operand left = new com.aspose.css.accessors.Operand();

	public com.aspose.css.accessors.Operand getRight() {
		return right;
	}
	
	private com.aspose.css.accessors.Operand right = new com.aspose.css.accessors.Operand();
	
	public Pair(StyleValue node) {
		super(node);
		Handler spc = HandlerRegistry.getHandler(com.aspose.css.accessors.Operand.class);
		// A list holding one item yields a single parsed Operand shared by left and right. Longer
		// lists use only their first two items.
		if (node.getKind() == 2) {
			ValueList pair = (ValueList)node;
			if (pair.size() == 1) {
				right = (com.aspose.css.accessors.Operand)spc.parse(((StyleProperty)pair.get(0)).getLabel());
				left = right;
			} else {
				left = (com.aspose.css.accessors.Operand)spc.parse(((StyleProperty)(pair.get(0))).getLabel()
				);
				right = (com.aspose.css.accessors.Operand)spc.parse(((StyleProperty)(pair.get(1))).getLabel()
				);
			}
		} else {
			left = (com.aspose.css.accessors.Operand)spc.parse(((StyleProperty)(node)).getLabel());
			right = left;
		}
	}
}
