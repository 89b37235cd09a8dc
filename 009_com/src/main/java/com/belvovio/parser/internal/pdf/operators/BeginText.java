package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.textoperators2.BeginTextOperator;

/**
 * BT operator; it has no operands, so its text is always "BT", and only the visitor call and the
 * operand factory matter.
 */
public class BeginText extends ListBaseOperator {
    /// 
    /// <summary>
/// Initializes a new instance of the <see cref="BeginText"/> class.
/// </summary>
    /// <param name="tokenIndex">The token index.</param>
/// <param name="operandSource">The operand source.</param>
    /// 
    public BeginText(int tokenIndex, final ElementCollection operandSource)
    {
        super(tokenIndex, operandSource);
    }

    public BeginText()
    {
        // Delegates with -1 and null, the marker used throughout for operators built in code.
        this(-1, null);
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
/// Returns a <see cref="System.String"/> that represents this instance.
/// </summary>
    /// <returns>A <see cref="System.String"/> that represents this instance.</returns>
    /// 
    @Override
    public String toString()
    {
        return "BT";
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
        // Returns a new BeginTextOperator on each call; no state is carried over.
        return new BeginTextOperator();
    }
}
