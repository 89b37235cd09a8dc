/*
 * Implements the k content operator, which carries four CMYK operands and sets the fill colour.
 * The four-argument constructor adds C, M, Y and K value elements in that order. shouldRender
 * reports true only when exactly four elements exist. render stores a values object from
 * PdfObjectFactory as the fill colour state, then builds a colour from the resources and applies
 * it.
 */
package com.belvovio.parser.internal.pdf.internal.colorops;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.core.api.pdf.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.core.api.pdf.internal.graphics.PdfRect;
import com.belvovio.parser.internal.core.api.pdf.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.operators.SetCmykColor;

/**
 * Sets CMYK color of fill operations.
 */
public class FillCmykColor extends ColorOperator {

    public FillCmykColor() {
        super("k");
    }

    public FillCmykColor(double c, double m, double y, double k) {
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
        // The state is set before applyFill, so later operators that read getFill see the same
        // values object that was applied here.
        processingContext.getRenderer().getColorState().setFill(values);

        applyFill(buildColor(processingContext.getResources(), values), values, processingContext);
    }

    @Override
    public ContentOperator createView(int index) {
        return new SetCmykColor(index, this);
    }
}
