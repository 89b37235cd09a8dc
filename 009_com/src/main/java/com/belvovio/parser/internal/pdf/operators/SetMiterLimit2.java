/*
 * Keeps a single double, value, set by the miterLimit constructor, by setValue or by reading the
 * first operand. When operands are rebuilt, it hands value to a SetWordSpacing element list.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.textstate.SetWordSpacing;

/// <summary>
/// Operator to set the current miter limit setting
/// </summary>
public class SetMiterLimit2 extends MarkerOperatorC {
    private double value;

    /// <summary>
    /// The miter limit parameter
    /// </summary>
    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public SetMiterLimit2(final int tokenIndex, final ElementCollection operandSource)
    {
        super(tokenIndex, operandSource);
    }

    /**
     * Uses token index -1 and no operand source, so value comes only from this argument.
     */
    public SetMiterLimit2(double miterLimit) {
        super(-1, null);
        value = miterLimit;
    }

    @Override
    public void accept(OperatorVisitor visitor)
    {
        visitor.visit(this);
    }

    @Override
    protected void readOperands(final ElementCollection operands)
    {
        // Reads only the first operand as a double; for example, operands 4 7 set value to 4. With
        // no operands, value keeps its previous value, which is 0.0 if it was never set.
        if (operands.getCount() > 0)
        {
            setValue(operands.getItem(0).getDouble());
        }
    }

    @Override
    protected ElementCollection createOperands()
    {
        // Uses the current value, so a setValue call made after reading shows up in the rebuilt
        // list.
        return new SetWordSpacing(getValue());
    }
}
