/*
 * Represents the line-to path operator with an end point (x, y). The coordinates come from the
 * numeric constructor, from the parsing constructor, or from readOperands. createOperands rebuilds
 * a LineToOperator from them, and toString always formats the fields through formatNumber.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;

/**
 * Append straight line segment to path.
 */
public class LineTo extends ContentOperator {

    public double getX() {
        return this.x;
    }
    private double x;

    public double getY() {
        return this.y;
    }
    private double y;

    public LineTo(int id, com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection operands) {
        super(id, operands);
        // Coordinates are taken only when there are exactly two operands. Any other count leaves
        // both at 0 unless readOperands sets them later.
        if (operands.getCount() == 2) {
            this.x = operands.getItem(0).toDouble();
            this.y = operands.getItem(1).toDouble();
        }
    }

    public LineTo(double x, double y) {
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
        // Unlike AppendRectangle, this ignores any existing operands and always prints the current
        // fields, with a trailing "l".
        return com.belvovio.parser.internal.pdf.internal.ms.System.StringUtils.format("{0} {1} l", new Object[]{formatNumber(this.x), formatNumber(this.y)});
    }

    @Override
    protected void readOperands(com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection operands) {
        if (operands.getCount() > 0) {
            // Each operand is cast directly to NumberObject, so a non-numeric operand raises
            // ClassCastException.
            this.x = (( com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject)operands.getItem(0).getObject()).getValue();
        }
        if (operands.getCount() > 1) {
            this.y = (( NumberObject)operands.getItem(1).getObject()).getValue();
        }
        super.readOperands(operands);
    }

    @Override
    protected com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection createOperands() {
        return new com.belvovio.parser.internal.c.a.pd.internal.operators.path.LineToOperator(x, y);
    }
}
