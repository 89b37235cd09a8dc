/*
 * Holds a tag string for an operator that extends TextShowingOperator. The constructor takes the
 * tag from the first operand's toString, and readOperands replaces it with the decoded string
 * value. createOperands turns the tag back into a string object for this operator's owner and
 * wraps it in a MoveNextLineShowText element.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.pdf.internal.factory.PdfObjectFactory;

public class MarkedContentTag extends TextShowingOperator {

    private String tag;

    public MarkedContentTag() {
        // The tag stays null here, so createOperands would pass null to createString.
        super(-1, null);
    }

    public MarkedContentTag(int id, com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection operands) {
        super(id, operands);
        this.tag = operands.getItem(0).toString();
    }

    @Override
    public void accept(OperatorVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    protected com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection createOperands() {
        // getOwner supplies the document context that the created string object is bound to.
        return new com.belvovio.parser.internal.pdf.font.layout.MoveNextLineShowText(PdfObjectFactory.createString(tag, this.getOwner()));
    }

    @Override
    protected void readOperands(com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection operands) {
        if (operands.getCount() > 0) {
            // Replaces the toString-based value from the constructor with the string object's own
            // text.
            this.tag = (( com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject)operands.getItem(0).getObject()).toStringObject().getString();
        }
        super.readOperands(operands);
    }
}
