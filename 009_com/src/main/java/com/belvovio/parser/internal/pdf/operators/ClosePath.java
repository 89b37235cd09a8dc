/*
 * Represents a path operator that has no operands of its own. It dispatches to its visitor
 * overload, and createOperands supplies a FillPathAlt element when the base class needs one built.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;

public class ClosePath extends ContentOperator {

    public ClosePath() {
        // Uses id -1 and null operands, as the other built operators do.
        super(-1, null);
    }

    public ClosePath(int id, final com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection operands) {
         super(id, operands);
    }

    @Override
    public void accept(OperatorVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    protected com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection createOperands() {
        return new com.belvovio.parser.internal.pdf.internal.pathops.FillPathAlt();
    }
}
