/*
 * Implements the K content operator, the stroke counterpart of k: it carries four CMYK operands
 * and sets the stroke colour. The four-argument constructor adds C, M, Y and K value elements in
 * that order, and shouldRender reports true only when exactly four exist.
 */
package com.belvovio.parser.internal.pdf.internal.colorops;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.core.api.pdf.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.core.api.pdf.internal.graphics.PdfRect;
import com.belvovio.parser.internal.core.api.pdf.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.operators.SetCmykColorMultiplied;

/**
 * Set stroke color in CMYK color space.
 */
public class StrokeCmykColor extends ColorOperator {

    public StrokeCmykColor() {
        super("K");
    }

    public StrokeCmykColor(double c, double m, double y, double k) {
        this();

        addElement(new ValueElement("C", PdfObjectFactory.createNumber(c)));
        addElement(new ValueElement("M", PdfObjectFactory.createNumber(m)));
        addElement(new ValueElement("Y", PdfObjectFactory.createNumber(y)));
        addElement(new ValueElement("K", PdfObjectFactory.createNumber(k)));
    }

    @Override
    protected boolean shouldRender() {
        return getCount() == 4;
    }

    @Override
    protected void render(ProcessingContext processingContext) {
        PdfRect values = PdfObjectFactory.getPredefined(4);
        // The stroke colour state is written before applyStroke, so the state and the applied
        // colour share this values object.
        processingContext.getRenderer().getColorState().setStroke(values);

        applyStroke(buildColor(processingContext.getResources(), values), values, processingContext);
    }

    @Override
    public ContentOperator createView(int index) {
        // Wraps this operator and its index in a SetCmykColorMultiplied view object.
        return new SetCmykColorMultiplied(index, this);
    }
}
