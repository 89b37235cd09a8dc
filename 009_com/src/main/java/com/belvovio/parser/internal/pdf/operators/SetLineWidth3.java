/*
 * Holds one double, width, filled from the first operand or through setWidth. When operands are
 * rebuilt, it passes width to a SetTextRise element list.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.textstate.SetTextRise;

public class SetLineWidth3 extends MarkerOperatorC {
    private double width;

    public double getWidth() {
        return width;
    }

    public void setWidth(double value) {
        width = value;
    }

    public SetLineWidth3(final int tokenIndex, final ElementCollection operandSource)
    {
        super(tokenIndex, operandSource);
    }

    @Override
    public void accept(OperatorVisitor visitor)
    {
        visitor.visit(this);
    }

    @Override
    protected void readOperands(final ElementCollection operands)
    {
        // An empty operand list leaves width unchanged, which is 0.0 for a new instance. Operands
        // after the first are ignored.
        if (operands.getCount() > 0)
        {
            setWidth(operands.getItem(0).getDouble());
        }
    }

    @Override
    protected ElementCollection createOperands()
    {
        // Reads width at call time, so a setWidth call made after reading changes the rebuilt
        // list. For example, setWidth(2.5) then yields SetTextRise(2.5).
        return new SetTextRise(getWidth());
    }
}
