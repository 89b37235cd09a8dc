/*
 * Content operator that dispatches itself to an OperatorVisitor and supplies an EvenOddFillPath as
 * its operand collection.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.pdf.internal.pathops.EvenOddFillPath;

public class ColorSpaceOperator extends ContentOperator {
    public ColorSpaceOperator(int command, ElementCollection operands) {
        super(command, operands);
    }


    /**
     * Creates the operator with a -1 command code and a null operand collection.
     */
    public ColorSpaceOperator() {
        super(-1, null);
    }

    @Override
    public void accept(OperatorVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * Builds a fresh EvenOddFillPath on every call.
     */
    @Override
    protected ElementCollection createOperands() {
        return new EvenOddFillPath();
    }
}
