/*
 * Reads a style value either as a scalar literal or as a text-run operand. The literal is parsed
 * from getText() by the handler registered for ScalarValue, and the operand is converted from
 * getToken().
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.StyleValue;
import com.aspose.css.accessors.ScalarValue;
import com.aspose.accessors.TextRun;
import com.aspose.css.internal.HandlerRegistry;

public class ScalarArgument extends SyntaxNode {

	/**
	 * True after the literal path, since only the other path sets the operand.
	 */
	public boolean isEmpty() {
		return (operand == null) ? true : false;
	}

	public ScalarValue getLiteral() {
		return literal;
	}
	
	private ScalarValue literal = new ScalarValue();

	public TextRun getOperand() {
		return operand;
	}
	
	private TextRun operand;

	public ScalarArgument(StyleValue node) {
		super(node);

		if (this.isSpecialFunction()) {
			literal = (ScalarValue)HandlerRegistry.getHandler(ScalarValue.class).parse(getText());
		} else {
			operand = Length.fromFormat(getToken());
		}
	}
}
