package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.operators.compat.BeginCompatibilityOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;

/// <summary>
/// The BX operator
/// </summary>
public class BeginCompatibility extends ContentOperator {
    /// 
    /// <summary>
/// Initializes a new instance of the <see cref="BeginCompatibility"/> class.
/// </summary>
    /// 
    public BeginCompatibility()
    {
        // Chains with -1 and null, so this instance has no parsed token behind it.
        this(-1, null);
    }

    /// 
    /// <summary>
/// Initializes a new instance of the <see cref="BeginCompatibility"/> class.
/// </summary>
    /// <param name="tokenIndex">The token index.</param>
/// <param name="operandSource">The operand source.</param>
    /// 
    public BeginCompatibility(int tokenIndex, final ElementCollection operandSource)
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
/// Returns a <see cref="System.String" /> that represents this instance.
/// </summary>
    /// <returns>A <see cref="System.String" /> that represents this instance.</returns>
    /// 
    @Override
    public String toString()
    {
        // Must match getCommandName below; both return "BX" because the operator has no operands
        // to print.
        return "BX";
    }

    /// 
    /// <summary>
/// Gets the name of the operator command.
/// </summary>
    /// <value>The name of the command.</value>
    /// 
    @Override
    public String getCommandName()
    {
        // The command name and the string form are the same; changing one without the other makes
        // the named and printed forms disagree.
        return "BX";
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
        // A fresh BeginCompatibilityOperator is created on every call; nothing is cached.
        return new BeginCompatibilityOperator();
    }
}
