package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.core.lib.pd.internal.clipping.ClipNonZero;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;

/// <summary>
/// The W operator
/// </summary>
public class ClipPath extends ContentOperator {
    /// <summary>
/// Initializes a new instance of the <see cref="ClipPath"/> class.
/// </summary>
    /// <param name="tokenIndex">The token index.</param>
/// <param name="operandSource">The operand source.</param>
    public ClipPath(int tokenIndex, final ElementCollection operandSource)
    {
        super(tokenIndex, operandSource);
    }

    /**
     * An instance made in code, with no parsed token.
     */
    public ClipPath()
    {
        super(-1, null);
    }


    /// <summary>
/// Accepts the specified visitor.
/// </summary>
    /// <param name="visitor">The visitor.</param>
    @Override
    public void accept(OperatorVisitor visitor)
    {
        visitor.visit(this);
    }

    /// <summary>
/// Returns a <see cref="System.String" /> that represents this instance.
/// </summary>
    /// <returns>A <see cref="System.String" /> that represents this instance.</returns>
    @Override
    public String toString()
    {
        // W takes no operands, so its printed form is the fixed command.
        return "W";
    }

    /// <summary>
/// Creates the operands.
/// </summary>
    /// <returns>The <see cref="ElementCollection"/>.</returns>
    @Override
    protected ElementCollection createOperands()
    {
        // ClipNonZero matches the nonzero winding rule that W denotes in PDF.
        return new ClipNonZero();
    }
}
