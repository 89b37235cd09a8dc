/*
 * Stores a name string taken from the first operand, or set through setName. When operands are
 * rebuilt, it returns that name as a Shading element list.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.core.lib.pd.internal.shadingops.Shading;

public class SetFontName extends ContentOperator {
    private String name;

    public void setName(String value) {
        name = value;
    }

    public SetFontName()
    {
        super(-1, null);
    }


    public SetFontName(final int tokenIndex, final ElementCollection operandSource)
    {
        super(tokenIndex, operandSource);
    }

    @Override
    public void accept(OperatorVisitor visitor)
    {
        visitor.visit(this);
    }

    @Override
    protected void readOperands(final ElementCollection operands)
    {
        // Keeps only the first operand's toString. An empty list leaves name as it was, which is
        // null for a new instance.
        if (operands.getCount() > 0)
        {
            setName(operands.getItem(0).toString());
        }
    }

    @Override
    protected ElementCollection createOperands()
    {
        // If no name was ever set, for example after the no-argument constructor with no read,
        // this uses the no-argument Shading constructor instead of passing null.
        if (this.name != null) {
            return new Shading(this.name);
        }
        return new Shading();
    }
}
