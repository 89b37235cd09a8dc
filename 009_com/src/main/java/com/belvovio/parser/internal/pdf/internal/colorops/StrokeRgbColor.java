/*
 * Implements the RG content operator, which carries red, green and blue operands and sets the
 * stroke colour. The three-argument constructor adds R, G and B value elements in that order, and
 * shouldRender reports true only when exactly three exist. render stores a values object from
 * PdfObjectFactory as the stroke colour state, then builds a colour from the resources and applies
 * it to strokes.
 */
package com.belvovio.parser.internal.pdf.internal.colorops;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.core.api.pdf.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.core.api.pdf.internal.graphics.PdfRect;
import com.belvovio.parser.internal.core.api.pdf.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.operators.SetStrokeRgb;

/**
 * Sets stroke color to RGB color operator.
 */
public class StrokeRgbColor extends ColorOperator {

    public StrokeRgbColor() {
        super("RG");
    }


    public StrokeRgbColor(double r, double g, double b) {

        this();
        addElement(new ValueElement("R", PdfObjectFactory.createNumber(r)));
        addElement(new ValueElement("G", PdfObjectFactory.createNumber(g)));
        addElement(new ValueElement("B", PdfObjectFactory.createNumber(b)));
    }

    @Override
    protected boolean shouldRender() {
        return getCount() == 3;
    }

    @Override
    protected void render(ProcessingContext processingContext) {
        PdfRect values = PdfObjectFactory.getPredefined(2);
        processingContext.getRenderer().getColorState().setStroke(values);

        applyStroke(buildColor(processingContext.getResources(), values), values, processingContext);
    }

    @Override
    public ContentOperator createView(int index) {
        return new SetStrokeRgb(index, this);
    }
}
