/*
 * Holds show-text content as a string. It turns that string back into either "(...) Tj" text or a
 * ShowTextOperator element list. The text comes from the string constructor, the operand-source
 * constructor or readOperands, and the last of these to run wins. A held PdfFormField takes
 * precedence over the string in both toString and createOperands.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.vendor.engine.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFormField;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfString;
import com.belvovio.parser.internal.pdf.font.layout.ShowTextOperator;

public class ShowText extends MarkerOperatorB {
    private PdfFormField textObject;
    private String text;

    /**
     * The operand source must be non-null, since it is counted here. Item 0's toString seeds text
     * before any operand read replaces it.
     */
    public ShowText(final int tokenIndex, final ElementCollection operandSource)
    {
        super(tokenIndex, operandSource);

        if (operandSource.getCount() > 0) {
            text = operandSource.getItem(0).toString();
        }
    }

    public ShowText(String text) {
        super(-1, null);
        this.text = text;
    }

    public ShowText() {
        super(-1, null);
    }


    @Override
    public void accept(OperatorVisitor visitor)
    {
        visitor.visit(this);
    }

    @Override
    public String toString()
    {
        if (textObject != null) {
            return textObject.toString();
        }
        // Text is passed through escapeString before wrapping; for example, text Hi gives (Hi) Tj.
        return StringUtils.format("({0}) Tj", new Object[]{this.escapeString(this.text)});
    }

    @Override
    protected ElementCollection createOperands()
    {
        if (textObject != null) {
            return new ShowTextOperator(textObject);
        }
        if (text != null) {
            // The string is turned into a PDF object through the factory with this operator's
            // context and then cast to PdfString. With neither a form field nor text, an empty
            // ShowTextOperator is returned.
            PdfString textObjectCopy = (PdfString) PdfObjectFactory.getObject(text, this.getContext());
            return new ShowTextOperator(textObjectCopy);
        }

        return new ShowTextOperator();
    }

    @Override
    protected void readOperands(final ElementCollection operands)
    {
        if (operands.getCount() > 0)
        {
            // Replaces text with the decoded string value of the first operand before the base
            // class reads the same operands.
            text = ((PdfObject) operands.getItem(0).getPdfObject()).toPdfString().getString();
        }
        super.readOperands(operands);
    }
}
