/*
 * Models the SC operator: operands come from a list or array, and render builds a pattern from
 * them against the current stroke values of the canvas color state and installs the result through
 * applyStroke; createView wraps the container in a SetRgbFillColor view.
 */
package com.belvovio.parser.internal.pdf.internal.colorops;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.core.lib.pd.internal.document.PdfDocument;
import com.belvovio.parser.internal.core.lib.pd.internal.geometry.PdfRect;
import com.belvovio.parser.internal.core.lib.pd.internal.ms.System.Collections.Generic.ObjectList;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.core.lib.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.operators.SetRgbFillColor;

/**
 * SC
 */
public class SetStrokeColor extends ColorOperator {
    public SetStrokeColor() {
        super("SC");
    }

    public SetStrokeColor(ObjectList<PdfObject> ncolors) {
        super(ncolors, "SC");
    }

    /**
     * Each double becomes a number operand keyed c0, c1 and so on.
     */
    public SetStrokeColor(double[] ncolors) {
        super(ncolors, "SC");
    }

    @Override
    protected void render(ProcessingContext ctx) {
        // Nothing is built here; the operands are read against whatever stroke values the color
        // state holds, and without a shouldRender override any operand count is used.
        PdfRect values = ctx.getCanvas().getColorState().getStrokeValues();
        PdfDocument pattern = buildColor(ctx.getMatrix(), values);
        applyStroke(pattern, values, ctx);
    }

    @Override
    public ContentOperator createView(int containerId) {
        return new SetRgbFillColor(containerId, this);
    }
}
