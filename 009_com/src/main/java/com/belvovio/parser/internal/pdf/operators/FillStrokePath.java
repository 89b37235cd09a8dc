/*
 * Represents the combined fill and stroke operator. It has no operands and is identified as "B"
 * both by toString and by getCommandName. createOperands builds a FillAndStrokePath element, and
 * accept routes the operator to the matching visitor overload.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;

/**
 * Fill and stroke the path.
 */
public class FillStrokePath extends ContentOperator {

    public FillStrokePath() {
        super(-1, null);
    }

    public FillStrokePath(int id, com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection operands) {
        super(id, operands);
    }

    @Override
    public void accept(OperatorVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return "B";
    }

    /**
     * Gives the base class the command name directly instead of taking it from the operand
     * collection.
     */
    @Override
    public String getCommandName() {
        return "B";
    }

    @Override
    protected com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection createOperands()
    {
        return new com.belvovio.parser.internal.pdf.internal.pathops.FillAndStrokePath();
    }


}
