/*
 * Represents the "n" path operator, which has no operands. It dispatches to the visitor and builds
 * a pathops EndPath element through createOperands. The comment on the class calls it a no-op.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;

/**
 * No-op path operator.
 */
public class EndPath extends ContentOperator {

    public EndPath(int id, com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection operands) {
        super(id, operands);
    }

    public EndPath() {
        super(-1, null);
    }

    @Override
    public void accept(OperatorVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        // The fixed text means the printed form never depends on the operand collection.
        return "n";
    }

    @Override
    protected com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection createOperands() {
        return new com.belvovio.parser.internal.pdf.internal.pathops.EndPath();
    }
}
