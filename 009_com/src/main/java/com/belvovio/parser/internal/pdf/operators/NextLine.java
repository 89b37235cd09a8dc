/*
 * Represents the text operator that moves to the start of the next line, which takes no operands.
 * It prints as "T*", dispatches to the visitor, and builds a NextLineOperator through
 * createOperands.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;

/**
 * Move to the start of the next line.
 */
public class NextLine extends TextPositioningOperator {

    public NextLine(int id, com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection operands) {
        super(id, operands);
    }

    public NextLine() {
        super(-1, null);
    }

    @Override
    public void accept(OperatorVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        // Constant, because the operator has no numbers to print.
        return "T*";
    }

    @Override
    protected com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection createOperands() {
        return new com.belvovio.parser.internal.c.a.pd.internal.textoperators.NextLineOperator();
    }
}
