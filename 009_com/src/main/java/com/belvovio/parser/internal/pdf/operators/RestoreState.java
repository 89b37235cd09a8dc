/*
 * Represents the restore-graphics-state operator, which has no operands. It prints as "Q",
 * dispatches itself to the visitor, and builds a RestoreGraphicsState element through
 * createOperands. It pairs with SaveState, which builds the matching save element.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;

/**
 * Restore Graphic State.
 */
public class RestoreState  extends ContentOperator {

    public RestoreState(int id, com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection operands) {
        super(id, operands);
    }

    public RestoreState() {
        super(-1, null);
    }

    @Override
    public String toString() {
        // The fixed text means the printed form is the same whether or not operands exist.
        return "Q";
    }

    @Override
    public void accept(OperatorVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    protected com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection createOperands()
    {
        return new com.belvovio.parser.internal.pdf.internal.graphicsstate.RestoreGraphicsState();
    }

}
