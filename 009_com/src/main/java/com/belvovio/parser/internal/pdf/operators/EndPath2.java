package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.vendor.engine.pd.internal.inline.InlineImageOperands;

/**
 * Its operands are rebuilt as an InlineImageOperands collection; no values are read or stored.
 */
public class EndPath2 extends ContentOperator {
    /// 
    /// <summary>
/// Initializes a new instance of the <see cref="EndPath2"/> class.
/// </summary>
    /// 
    public EndPath2()
    {
        // Chains to the two-argument constructor with -1 and null, the marker for an instance made
        // in code.
        this(-1, null);
    }

    /// 
    /// <summary>
/// Initializes a new instance of the <see cref="EndPath2"/> class.
/// </summary>
    /// <param name="tokenIndex">The token index.</param>
/// <param name="operandSource">The operand source.</param>
    /// 
    public EndPath2(int tokenIndex, final ElementCollection operandSource)
    {
        super(tokenIndex, operandSource);
    }

    /// 
    /// <summary>
/// Accepts the specified visitor.
/// </summary>
    /// <param name="visitor">The visitor.</param>
    /// 
    @Override
    public void accept(OperatorVisitor visitor)
    {
        visitor.visit(this);
    }

    /// 
    /// <summary>
/// Creates the operands.
/// </summary>
    /// <returns>The <see cref="ElementCollection"/>.</returns>
    /// 
    @Override
    public ElementCollection createOperands()
    {
        // A fresh collection is returned on every call, so callers never share one instance.
        return new InlineImageOperands();
    }
}
