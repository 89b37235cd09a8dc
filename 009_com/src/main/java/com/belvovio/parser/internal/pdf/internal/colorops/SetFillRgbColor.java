/*
 * Models the rg operator with three operands: the numeric constructor checks each component
 * against [0, 1] before storing R, G and B, and render installs a factory-made color-space value
 * as fill, builds a pattern from it and the operands, and replaces the fill with the resulting
 * brush.
 */
package com.belvovio.parser.internal.pdf.internal.colorops;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.core.lib.pd.internal.document.PdfDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.core.lib.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.core.lib.pd.internal.geometry.PdfRect;
import com.belvovio.parser.internal.core.lib.pd.internal.ms.System.UnsupportedOperationException;
import com.belvovio.parser.internal.core.lib.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.operators.SetFillRgb;

/**
 * rg
 */
public class SetFillRgbColor extends ColorOperator {
    public SetFillRgbColor() {
        super("rg");
    }

    public SetFillRgbColor(double r, double g, double b) {
        this();

        // For example (1.0, 0.5, 0.0) passes, while g = 1.2 throws before any operand is added;
        // NaN passes, since every comparison with it is false.
        if (r > 1 || r < 0 || g > 1 || g < 0 || b > 1 || b < 0) {
            throw new UnsupportedOperationException("component", "Arguments should lies in interval [0, 1]");
        }

        // Keys R, G and B are stored in that order, the same order buildColor copies them into the
        // array.
        addElement(new ValueElement("R", PdfObjectFactory.createNumber(r)));
        addElement(new ValueElement("G", PdfObjectFactory.createNumber(g)));
        addElement(new ValueElement("B", PdfObjectFactory.createNumber(b)));
    }

    @Override
    protected boolean shouldRender() {
        // True only for exactly three operands; a no-arg instance starts with none.
        return getCount() == 3;
    }

    @Override
    protected void render(ProcessingContext ctx) {
        // The factory value built from 2 serves as the fill placeholder and as the value passed to
        // buildColor and applyFill, whose brush then replaces it.
        PdfRect values = PdfObjectFactory.createVector(2);
        ctx.getCanvas().getColorState().setFill(values);

        PdfDocument pattern = buildColor(ctx.getMatrix(), values);
        applyFill(pattern, values, ctx);
    }

    @Override
    public ContentOperator createView(int containerId) {
        return new SetFillRgb(containerId, this);
    }
}
