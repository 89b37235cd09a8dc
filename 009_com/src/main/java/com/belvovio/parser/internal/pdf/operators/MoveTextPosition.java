/*
 * Represents the text operator that moves to the start of the next line by the offsets x and y.
 * The values come from the parsing constructor, the numeric constructor, or readOperands. toString
 * prefers the base rendering when operands exist, and createOperands rebuilds a
 * MoveTextPositionOperator.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;

/**
 * Move to the start of the next line, offset from the start of the current line by (tx,ty).
 */
public class MoveTextPosition extends TextPositioningOperator {

    private double x;
    private double y;

    public MoveTextPosition(int id, com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection operands) {
        super(id, operands);
        // Both items are read unconditionally, so the collection needs at least two operands,
        // unlike the count checks in readOperands.
        this.x = operands.getItem(0).toDouble();
        this.y = operands.getItem(1).toDouble();
    }

    public MoveTextPosition(double x, double y) {
        // With null operands, toString formats x and y instead of using the base rendering.
        super(-1, null);
        this.x = x;
        this.y = y;
    }

    @Override
    public void accept(OperatorVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        if (getOperands() != null) {
            return super.toString();
        }
        // Formatted with the invariant number format to four decimals. For example, x=0 and y=-14
        // give "0.0000 -14.0000 Td".
        return com.belvovio.parser.internal.pdf.internal.ms.System.StringUtils.formatWithProvider(com.belvovio.parser.internal.pdf.internal.globalization.CultureInfo.getInvariantCulture().getNumberFormat(), "{0:0.0000} {1:0.0000} Td", this.x, this.y);
    }

    @Override
    protected void readOperands(com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection operands) {
        if (operands.getCount() > 0) {
            // Each value is set only if its operand exists, and each operand must be a
            // NumberObject.
            this.x = (( com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject)operands.getItem(0).getObject()).getValue();
        }
        if (operands.getCount() > 1) {
            this.y = (( NumberObject)operands.getItem(1).getObject()).getValue();
        }
        super.readOperands(operands);
    }

    @Override
    protected com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection createOperands() {
        // Built from the current fields, so the numeric constructor's values are what get written
        // out.
        return new com.belvovio.parser.internal.c.a.pd.internal.textoperators.MoveTextPositionOperator(x, y);
    }
}
