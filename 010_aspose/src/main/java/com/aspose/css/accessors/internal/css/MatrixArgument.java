/*
 * Reads a style value either as a matrix or as a length operand. The matrix is parsed from
 * getText() by the handler registered for MatrixValue, and the operand is parsed from the node.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.StyleValue;
import com.aspose.css.accessors.MatrixValue;
import com.aspose.accessors.TextRun;
import com.aspose.css.internal.HandlerRegistry;

public class MatrixArgument extends SyntaxNode {

	/**
	 * True after the matrix path, since only the other path sets the operand.
	 */
	public boolean isEmpty() {
		return (operand == null) ? true : false;
	}

	public TextRun getOperand() {
		return operand;
	}

	public MatrixValue getMatrix() {
		return matrix;
	}
	
	private MatrixValue matrix = new MatrixValue();

	private Length operand;

	public MatrixArgument(StyleValue node) {
		super(node);
		if (isSpecialFunction()) {
			matrix = (MatrixValue)HandlerRegistry.getHandler(MatrixValue.class).parse(getText());
		} else {
			operand = Length.parse(node);
		}
	}
}
