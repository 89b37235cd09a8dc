/*
 * Dispatches itself to the operator visitor and keeps no state of its own. When its operands are
 * rebuilt, it yields a SetTextRenderingMode element list built without any arguments.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.textstate.SetTextRenderingMode;

public class NoOpOperator extends MarkerOperatorC {
    public NoOpOperator()
    {
        super(-1, null);
    }

    public NoOpOperator(final int tokenIndex, final ElementCollection operandSource)
    {
        super(tokenIndex, operandSource);
    }

    @Override
    public void accept(OperatorVisitor visitor)
    {
        visitor.visit(this);
    }

    /**
     * The list is built from no stored value, so every call returns an equivalent list.
     */
    @Override
    protected ElementCollection createOperands()
    {
        return new SetTextRenderingMode();
    }
}
