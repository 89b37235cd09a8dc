/*
 * Implements the sc content operator, which sets a colour within the current fill colour space.
 * Unlike the CMYK and gray operators it creates no values of its own. render reads the values
 * already held in the renderer's fill colour state, so the result depends on what an earlier
 * operator such as cs stored there. It then builds and applies the fill colour from those values.
 */
package com.belvovio.parser.internal.pdf.internal.colorops;

import com.belvovio.parser.internal.core.api.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.api.pdf.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.core.api.pdf.internal.graphics.PdfRect;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.operators.SetRgbStrokeColor;

/**
 * Sets the current fill colour within the current fill colour space.
 */
public class SetFillColor extends ColorOperator {

    public SetFillColor() {
        super("sc");
    }

    public SetFillColor(GenericList<PdfObject> operands) {
        super(operands, "sc");
    }

    public SetFillColor(double[] operands) {
        super(operands, "sc");
    }

    @Override
    protected void render(ProcessingContext processingContext) {
        PdfRect values = processingContext.getRenderer().getColorState().getFill();

        applyFill(buildColor(processingContext.getResources(), values), values, processingContext);
    }

    @Override
    public ContentOperator createView(int index) {
        return new SetRgbStrokeColor(index, this);
    }
}
