/*
 * Marked-content operator printed as /tag params DP, holding a tag and a parameters object.
 * readOperands fills both from the first two operands. When parameters is still unset, toString
 * and createOperands build it lazily from the raw parameters via initParameters, so parsed values
 * win if readOperands runs first.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.c.a.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.core.lib.pd.internal.markedcontent.BeginMarkedContentWithProperties;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;

public class MarkedContentOperator extends ContentOperator {
    /**
     * Set only by readOperands from operand 0, so it stays null when there are no operands.
     */
    private String tag;
    /**
     * Comes from operand 1 in readOperands, or is built once by initParameters.
     */
    private PdfObject parameters;

    public MarkedContentOperator(int name, ElementCollection data) {
        super(name, data);
    }

    @Override
    public void accept(OperatorVisitor visitor) {
        visitor.visit(this);
    }

    public String getTag() {
        return tag;
    }


    @Override
    public String toString() {
        initParameters();
        return StringUtils.format("/{0} {1} DP", new Object[]{this.tag, formatValue(this.parameters)});
    }


    @Override
    public ElementCollection createOperands() {
        // Holds two named elements: the tag as a PDF name, and the parameters.
        BeginMarkedContentWithProperties operand = new BeginMarkedContentWithProperties();
        operand.addElement(new ValueElement("tag", PdfObjectFactory.createName(this.getTag())));
        initParameters();
        operand.addElement(new ValueElement("parameters", this.parameters));
        return operand;
    }

    private void initParameters() {
        // Builds only when unset, so a value from readOperands is kept.
        if (parameters == null) {
            parameters = PdfObjectFactory.createObject(getRawParameters());
        }
    }

    @Override
    public void readOperands(ElementCollection operands) {
        // Example: with one operand only the tag is set, and parameters later comes from
        // initParameters.
        if (operands.getCount() > 0) {
            tag = ValueConverter.convert(operands.getItem(0).getValue(), PdfObject.class).getGlyphInfo().toString();
        }
        if (operands.getCount() > 1) {
            parameters = ValueConverter.convert(operands.getItem(1).getValue(), PdfObject.class);
        }
    }
}
