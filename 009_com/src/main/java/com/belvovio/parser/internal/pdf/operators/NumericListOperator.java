package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;

/// <summary>
/// Base class for operators oprates on numeric values.
/// </summary>
public abstract class NumericListOperator extends ColorOperator {
    /**
     * Package-private, so subclasses such as NameOperatorBase fill it directly.
     */
    double[] values;

    /// <summary>
/// Initialize new instance of operator.
/// </summary>
/// <param name="tokenIndex">Index of the token.</param>
/// <param name="operandSource">The operand source.</param>
    NumericListOperator(int tokenIndex, final ElementCollection operandSource)
    {
        super(tokenIndex, operandSource);
    }

    /// <summary>
/// Reads the operands.
/// </summary>
/// <param name="operands">The operands.</param>
    @Override
    protected void readOperands(final ElementCollection operands)
    {
        // One slot per operand, in order, and every operand must convert with getDouble; an empty
        // list gives an empty array.
        values = new double[operands.getCount()];

        for (int i = 0; i < operands.getCount(); i++)
        {
            values[i] = operands.getItem(i).getDouble();
        }
    }
}
