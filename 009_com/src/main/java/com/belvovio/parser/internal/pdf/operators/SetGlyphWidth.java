/*
 * Holds the x and y numbers of a 'd0' operator, read from the first two operands and rendered back
 * as 'x y d0'; buildOperands constructs an OperatorTwo without passing either number.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.type3.OperatorTwo;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class SetGlyphWidth extends ContentOperator {
    private double x;
    private double y;

    public double getX() {
		return x;
	}
	
	public double getY() {
		return y;
	}
	
    /**
     * Package-private constructor for code-built instances with position -1 and no operands.
     */
    SetGlyphWidth() {
        super(-1, null);
    }

    public SetGlyphWidth(int position, ElementCollection operands) {
        super(position, operands);
    }

    // METHODS //

    /** {@inheritDoc} */
    @Override
    public void accept(OperatorVisitor visitor) {
        visitor.visit(this);
    }

    @Override
	public ElementCollection buildOperands() {
		return new OperatorTwo();
	}

	@Override
	public void parseOperands(ElementCollection operands) {
		// Both numbers are read together or not at all: with only one operand, x and y both stay 0
		// on a new instance.
		if (operands.getCount() >= 2) {
            this.x = operands.getItem(0).asDouble();
            this.y = operands.getItem(1).asDouble();
        }
	}
	
	@Override
	public String toString() {
		return StringUtils.format("{0} {1} d0",
				formatNumber(getX()),
				formatNumber(getY()));
	}
}
