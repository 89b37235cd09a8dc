/*
 * Represents the fill operator, which has no operands. It dispatches itself to the visitor, prints
 * as a constant "f", and builds a pathops FillPath element when the base class asks createOperands
 * for one.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;

/**
 * Fill the path.
 */
public class FillPath extends ContentOperator {

    public FillPath(int id, final com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection operands) {
        super(id, operands);
    }

    public FillPath() {
        super(-1, null);
    }

    @Override
    public void accept(OperatorVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        // Constant, because the operator has no numbers to print.
        return "f";
    }

    @Override
    protected com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection createOperands() {
        return new com.belvovio.parser.internal.pdf.internal.pathops.FillPath();
    }
}
