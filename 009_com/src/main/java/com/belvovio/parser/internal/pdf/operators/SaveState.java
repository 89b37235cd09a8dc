/*
 * Represents the save-graphics-state operator, which has no operands. It prints as "q", dispatches
 * to the visitor, and builds a SaveGraphicsState element through createOperands, paired with
 * RestoreState's "Q".
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;

/** 
 Save Graphic State.
 
*/
public class SaveState extends ContentOperator
{

	public SaveState(int id, com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection operands)
	{
		super(id, operands);
	}

	public SaveState()
	{
		super(-1, null);
	}

	@Override
	public String toString()
	{
		// Constant, because the operator carries no values.
		return "q";
	}

	@Override
	public void accept(OperatorVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	protected com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection createOperands()
	{
		return new com.belvovio.parser.internal.pdf.internal.graphicsstate.SaveGraphicsState();
	}

}
