/*
 * Implements the G content operator, which carries one gray-level operand and sets the stroke
 * colour. An instance comes from the no-argument form, from a parsed operand list, or from a
 * single double that becomes one G value element. shouldRender reports true only when exactly one
 * element exists. render stores a predefined values object as the stroke colour state before
 * building and applying the stroke colour.
 */
package com.belvovio.parser.internal.pdf.internal.colorops;

import com.belvovio.parser.internal.core.api.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.core.api.pdf.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.core.api.pdf.internal.graphics.PdfRect;
import com.belvovio.parser.internal.core.api.pdf.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.operators.SetGrayStroke;

/**
 * Sets stroke color to a gray level.
 */
public class StrokeGrayColor extends ColorOperator {

    public StrokeGrayColor() {
        super("G");
    }

    public StrokeGrayColor(GenericList<PdfObject> operands) {
        super(operands, "G");
    }

    public StrokeGrayColor(double value) {
        this();
        // The element name G matches the operator name, and this single element is exactly what
        // shouldRender requires.
        addElement(new ValueElement("G", PdfObjectFactory.createNumber(value)));
    }

    @Override
    protected boolean shouldRender() {
        return getCount() == 1;
    }

    @Override
    protected void render(ProcessingContext processingContext) {
        PdfRect values = PdfObjectFactory.getPredefined(1);
        processingContext.getRenderer().getColorState().setStroke(values);

        applyStroke(buildColor(processingContext.getResources(), values), values, processingContext);
    }

    @Override
    public ContentOperator createView(int index) {
        return new SetGrayStroke(index, this);
    }
}
