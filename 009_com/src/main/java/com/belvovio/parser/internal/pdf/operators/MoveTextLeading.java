/*
 * Represents the text operator that moves to the next line and sets the leading, with offsets x
 * and y. Both fields are set only in readOperands, which reads up to two numeric operands before
 * handing off to the base class. createOperands rebuilds a MoveTextPositionAndSetLeadingOperator
 * from them.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;

/**
 * Move the start of the next line by (tx,ty) and change the leading amount.
 */
public class MoveTextLeading extends TextPositioningOperator {

    /**
     * Stays 0 until readOperands reads the first operand, and the same holds for y with the
     * second.
     */
    private double x;
    private double y;

    public MoveTextLeading(int id, com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection operands) {
        super(id, operands);
    }

    @Override
    public void accept(OperatorVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    protected void readOperands(com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection operands) {
        if (operands.getCount() > 0) {
            // Missing operands leave the offsets unchanged, and a non-numeric operand fails the
            // NumberObject cast.
            this.x = (( com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject)operands.getItem(0).getObject()).getValue();
        }
        if (operands.getCount() > 1) {
            this.y = (( NumberObject)operands.getItem(1).getObject()).getValue();
        }
        super.readOperands(operands);
    }

    @Override
    protected com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection createOperands() {
        return new com.belvovio.parser.internal.c.a.pd.internal.textoperators.MoveTextPositionAndSetLeadingOperator(x, y);
    }
}
