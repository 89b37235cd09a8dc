/*
 * Content operator that dispatches to an OperatorVisitor and supplies a ClipEvenOdd instance as
 * its operand collection.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.core.lib.pd.internal.clipping.ClipEvenOdd;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;

public class FillOperator extends ContentOperator
{
	/**
	 * Starts with a -1 command code and null operands.
	 */
	public FillOperator() {
		super(-1, null);
	}

	public FillOperator(int name, ElementCollection data) {
		super(name, data);
	}

	@Override
	public void accept(OperatorVisitor visitor) {
		visitor.visit(this);
	}


	/**
	 * Each call returns a new ClipEvenOdd.
	 */
	@Override
	protected ElementCollection createOperands() {
		return new ClipEvenOdd();
	}
}
