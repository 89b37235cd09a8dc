/*
 * Content operator that dispatches itself to an OperatorVisitor and supplies an
 * EndCompatibilityOperator as its operand collection.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.operators.compat.EndCompatibilityOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;

public class PaintOperator extends ContentOperator
{
	/**
	 * Sets a -1 command code and a null operand collection.
	 */
	public PaintOperator() {
		super(-1, null);
	}

	public PaintOperator(int command, ElementCollection operands) {
		super(command, operands);
	}

	@Override
	public void accept(OperatorVisitor visitor) {
		visitor.visit(this);
	}


	/**
	 * A new EndCompatibilityOperator is returned per call.
	 */
	@Override
	protected ElementCollection createOperands() {
		return new EndCompatibilityOperator();
	}
}
