package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.operators.path.ClosePathOperator;

/// 
/// <summary>
/// The h operator.
/// </summary>
/// 
public class ClosePath2 extends ContentOperator {
    /// 
    /// <summary>
/// Initializes a new instance of the <see cref="ClosePath2"/> class.
/// </summary>
    /// 
    public ClosePath2()
    {
        // -1 and null mark an instance created in code.
        super(-1, null);
    }

    /// 
    /// <summary>
/// Initializes a new instance of the <see cref="ClosePath2"/> class.
/// </summary>
    /// <param name="tokenIndex">The token index.</param>
/// <param name="operandSource">The operand source.</param>
    public ClosePath2(int tokenIndex, final ElementCollection operandSource)
    {
        super(tokenIndex, operandSource);
    }

    /// 
    /// <summary>
/// Gets the name of the operator command.
/// </summary>
    /// 
    @Override
    public String getCommandName()
    {
        // h closes the current subpath; it has no operands, so the name alone is its full text.
        return "h";
    }

    /// 
    /// <summary>
/// Accepts the specified visitor.
/// </summary>
    /// <param name="visitor">The visitor.</param>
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
    @Override
    protected ElementCollection createOperands()
    {
        // A new ClosePathOperator is made per call; no state is carried, since h has no operands.
        return new ClosePathOperator();
    }
}
