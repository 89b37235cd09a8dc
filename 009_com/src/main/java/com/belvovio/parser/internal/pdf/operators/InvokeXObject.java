/*
 * Represents the operator that invokes a named XObject. The name is taken from the first operand
 * when readOperands runs. createOperands wraps that name, through PdfObjectFactory.createName, in
 * a MarkedPoint element.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.pdf.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;

/**
 * Invoke named XObject.
 */
public class InvokeXObject extends ContentOperator {

    /**
     * Stays null until readOperands sees at least one operand, and that null is what
     * createOperands would then pass to createName.
     */
    private String name;

    public InvokeXObject(int id, ElementCollection operands) {
        super(id, operands);
    }

    @Override
    public void accept(OperatorVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    protected ElementCollection createOperands() {
        return new com.belvovio.parser.internal.core.lib.pd.internal.markedcontent.MarkedPoint(PdfObjectFactory.createName(this.name));
    }

    @Override
    protected void readOperands(ElementCollection operands) {
        if (operands.getCount() > 0) {
            // The first operand must be a PdfObject that converts to a name. Only its bare name
            // string is kept.
            this.name = ((PdfObject)operands.getItem(0).getObject()).toName().getName();
        }
        super.readOperands(operands);
    }

}
