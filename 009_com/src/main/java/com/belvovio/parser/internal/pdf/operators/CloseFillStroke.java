/*
 * Models the b content operator, which takes no operands. It passes itself to an operator visitor
 * and renders as the bare text "b". When its operands are rebuilt, it returns a new
 * CloseFillAndStrokePath element list. It keeps no state of its own.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.pdf.internal.pathops.CloseFillAndStrokePath;

/// <summary>
/// The b operator
/// </summary>
public class CloseFillStroke extends ContentOperator {
    /**
     * Passes token index -1 and a null operand source, because this operator has nothing to read.
     */
    public CloseFillStroke() {
        super(-1, null);
    }

    public CloseFillStroke(final int tokenIndex, final ElementCollection operandSource)
    {
        super(tokenIndex, operandSource);
    }

    @Override
    public void accept(OperatorVisitor visitor)
    {
        visitor.visit(this);
    }

    @Override
    public String toString()
    {
        return "b";
    }

    /**
     * Returns the same text as toString, so the command name always matches the rendered form.
     */
    @Override
    public String getCommandName()
    {
        return "b";
    }

    @Override
    protected ElementCollection createOperands()
    {
        return new CloseFillAndStrokePath();
    }
}
