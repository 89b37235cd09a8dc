/*
 * Base for the marker operators: the no-argument constructor passes position -1 and no operands,
 * and accept calls visit with the static type ParameterizedOperator for every subclass that does
 * not override it.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;

public abstract class ParameterizedOperator extends ContentOperator {

	ParameterizedOperator(int arg1, ElementCollection arg2) {
		super(arg1, arg2);
	}
	
	public ParameterizedOperator() {
		super(-1, null);
	}

    @Override
    public void accept(OperatorVisitor visitor) {
        visitor.visit(this);
    }
}
