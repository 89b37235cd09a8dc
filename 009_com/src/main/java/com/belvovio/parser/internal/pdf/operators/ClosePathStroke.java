/*
 * Models the s content operator, which takes no operands and stores no values. It passes itself to
 * an operator visitor and renders as "s". When its operands are rebuilt, it returns a new
 * CloseAndStrokePath element list.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.pdf.internal.pathops.CloseAndStrokePath;

/// <summary>
/// The s operator
/// </summary>
public class ClosePathStroke extends ContentOperator {
    public ClosePathStroke(final int tokenIndex, final ElementCollection operandSource)
    {
        super(tokenIndex, operandSource);
    }

    public ClosePathStroke()
    {
        super(-1, null);
    }

    @Override
    public void accept(OperatorVisitor visitor)
    {
        visitor.visit(this);
    }

    /**
     * The operator has no operands, so its rendered text is just the operator letter.
     */
    @Override
    public String toString()
    {
        return "s";
    }

    @Override
    protected ElementCollection createOperands()
    {
        return new CloseAndStrokePath();
    }
}
