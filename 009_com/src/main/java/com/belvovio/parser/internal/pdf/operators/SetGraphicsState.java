/*
 * Represents the operator that applies a named graphics state. The name comes from the
 * constructor, from the first operand's toString, or from readOperands as a PDF name. toString
 * always prints it with a leading space, and createOperands builds a SetGraphicsStateByName
 * element.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;

public class SetGraphicsState extends ContentOperator {

    public String getName()
    {
        return name;
    }
    private String name;

    public SetGraphicsState(int id, com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection operands) {
        super(id, operands);
        // Reads item 0 without a count check, so at least one operand is needed.
        name = operands.getItem(0).toString();
    }

    public SetGraphicsState(String name) {
        super(-1, null);
        this.name = name;
    }

    @Override
    public String toString()
    {
        // Always uses the name field, with a leading space. For example, "GS1" gives " /GS1 gs".
        return com.belvovio.parser.internal.pdf.internal.ms.System.StringUtils.format(" /{0} gs", new Object[] { this.name });
    }

    @Override
    public void accept(OperatorVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    protected com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection createOperands()
    {
        return new com.belvovio.parser.internal.pdf.internal.graphicsstate.SetGraphicsStateByName(this.name);
    }

    @Override
    protected void readOperands(com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection operands)
    {
        // Replaces the toString-based value with the bare name of the first operand, which must
        // convert to a name object.
        if (operands.getCount() > 0)
            this.name = (( com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject)operands.getItem(0).getObject()).toName().getName();
        super.readOperands(operands);
    }


}
