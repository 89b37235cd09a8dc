/*
 * Operator printed as ET that builds on ListBaseOperator, accepts an OperatorVisitor and uses an
 * EndText as its operand collection.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.textobject.EndText;

public class EndTextOperator extends ListBaseOperator
{
	public EndTextOperator(int command, ElementCollection operands) {
		super(command, operands);
	}

	/**
	 * Passes a -1 command code and null operands to ListBaseOperator.
	 */
	public EndTextOperator() {
		super(-1, null);
	}

	@Override
	public void accept(OperatorVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public String toString() {
		return "ET";
	}

	@Override
	protected ElementCollection createOperands() {
		return new EndText();
	}
}
