/*
 * Content operator that hands itself to an OperatorVisitor and supplies an
 * EvenOddFillAndStrokePath as its operand collection.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.pdf.internal.pathops.EvenOddFillAndStrokePath;

public class ColorOperator2 extends ContentOperator
{
	/**
	 * Starts with a -1 command code and a null operand collection.
	 */
	public ColorOperator2() {
		super(-1, null);
	}

	public ColorOperator2(int command, ElementCollection operands) {
		super(command, operands);
	}

	@Override
	public void accept(OperatorVisitor visitor) {
		visitor.visit(this);
	}

	/**
	 * Returns a new instance on each call.
	 */
	@Override
	protected ElementCollection createOperands() {
		return new EvenOddFillAndStrokePath();
	}
}
