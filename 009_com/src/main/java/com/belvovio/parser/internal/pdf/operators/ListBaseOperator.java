package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;

/// <summary>
/// Base class for operators without operands
/// </summary>
public class ListBaseOperator extends ParameterizedOperator {
    /// <summary>
/// Initializes a new instance of the <see cref="ListBaseOperator"/> class.
/// </summary>
/// <param name="tokenIndex">Index of the token.</param>
/// <param name="operandSource">The operand source.</param>
    ListBaseOperator(final int tokenIndex, final ElementCollection operandSource)
    {
        super(tokenIndex, operandSource);
    }

    /**
     * Passes no token index or operand source and leaves setup to the base class's default
     * constructor.
     */
    public ListBaseOperator()
    {

    }
}
