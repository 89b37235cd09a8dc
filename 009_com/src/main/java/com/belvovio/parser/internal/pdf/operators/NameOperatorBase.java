/*
 * Splits a mixed operand list into numbers and a name. Numeric operands go, in order, into the
 * inherited values array, and a name operand is kept as text in name. Operands that are neither a
 * number nor a name are skipped.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.vendor.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;

/// <summary>
/// Base class for operators which can take PDF names as it's parameters.
/// </summary>
public abstract class NameOperatorBase extends NumericListOperator {
    /**
     * Holds the string form of the last name operand read; it is left unchanged when no name
     * operand appears.
     */
    protected String name;

    NameOperatorBase(int tokenIndex, final ElementCollection operandSource)
    {
        super(tokenIndex, operandSource);
    }

    /*--------------------------------------------------------------------------------------
            Reads the values of operator.
        --------------------------------------------------------------------------------------*/
    @Override
    protected void readOperands(final ElementCollection operands)
    {
        // The first pass only counts the numeric operands, so that values can be sized exactly.
        // For example, operands /P 0.5 1 give a length-2 array.
        int numbers = 0;

        for (int i = 0; i < operands.getCount(); i++)
        {
            if (ValueConverter.isInstance(operands.getItem(i).getPdfObject(), PdfNumber.class))
                ++numbers;
        }

        values = new double[numbers];
        int index = 0;

        // The second pass fills values in order, and each name operand overwrites name, so the
        // last one wins. For example, /P 0.5 1 yields values {0.5, 1} and name set from the /P
        // item's toString.
        for (int i = 0; i < operands.getCount(); i++)
        {
            if (ValueConverter.isInstance(operands.getItem(i).getPdfObject(), PdfNumber.class))
                values[index++] = operands.getItem(i).getDouble();
            else if (ValueConverter.isInstance(operands.getItem(i).getPdfObject(), PdfName.class))
                name = operands.getItem(i).toString();
        }
    }
}
