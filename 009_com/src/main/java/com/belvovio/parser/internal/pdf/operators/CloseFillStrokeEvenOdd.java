/*
 * Models the b* content operator, which takes no operands. It dispatches itself to an operator
 * visitor and renders as the text "b*". When its operands are rebuilt, it returns a new
 * CloseEvenOddFillAndStrokePath element list. No values are stored.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.pdf.internal.pathops.CloseEvenOddFillAndStrokePath;

/// <summary>
/// The b* operator
/// </summary>
public class CloseFillStrokeEvenOdd extends ContentOperator {
    /**
     * Passes token index -1 and a null operand source, because b* reads no operands.
     */
    public CloseFillStrokeEvenOdd() {
        super(-1, null);
    }

    public CloseFillStrokeEvenOdd(final int tokenIndex, final ElementCollection operandSource)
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
        return "b*";
    }

    /**
     * Returns the same text as toString, so the command name and the rendered form stay equal.
     */
    @Override
    public String getCommandName()
    {
        return "b*";
    }

    @Override
    protected ElementCollection createOperands()
    {
        return new CloseEvenOddFillAndStrokePath();
    }
}
