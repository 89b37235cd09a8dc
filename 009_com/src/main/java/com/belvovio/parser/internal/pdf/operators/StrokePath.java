/*
 * Models the S content operator, which takes no operands and stores no values. It dispatches
 * itself to an operator visitor and renders as "S". When its operands are rebuilt, it returns a
 * new StrokeCurrentPath element list.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.vendor.engine.pd.internal.pathops.StrokeCurrentPath;

/// <summary>
/// The S operator
/// </summary>
public class StrokePath extends ContentOperator {
    public StrokePath(final int tokenIndex, final ElementCollection operandSource)
    {
        super(tokenIndex, operandSource);
    }

    /**
     * Passes token index -1 and a null operand source, since this operator has nothing to read.
     */
    public StrokePath()
    {
        super(-1, null);
    }

    @Override
    public void accept(OperatorVisitor visitor)
    {
        visitor.visit(this);
    }

    @Override
    public String toString()
    {
        return "S";
    }

    @Override
    protected ElementCollection createOperands()
    {
        return new StrokeCurrentPath();
    }
}
