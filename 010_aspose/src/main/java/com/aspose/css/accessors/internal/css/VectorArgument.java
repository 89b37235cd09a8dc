/*
 * Reads a style value either as a vector or as an operand. The vector is parsed from getText() by
 * the handler registered for VectorValue, and the operand is parsed from the node.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.StyleValue;
import com.aspose.accessors.TextRun;
import com.aspose.css.accessors.VectorValue;
import com.aspose.css.internal.HandlerRegistry;

public class VectorArgument extends SyntaxNode {

	/**
	 * True after the vector path, since only the other path sets the operand.
	 */
	public boolean isEmpty() {
		return (operand == null) ? true : false;
	}

	public TextRun getOperand() {
		return operand;
	}
	
	private TextRun operand;

	public VectorValue getVector() {
		return vector;
	}
	
	private VectorValue vector = new VectorValue();

	public VectorArgument(StyleValue node) {
		super(node);

		if (isSpecialFunction()) {
			vector = (VectorValue)HandlerRegistry.getHandler(VectorValue.class).parse(getText());
		} else {
			operand = Length.parse(node);
		}
	}
}
