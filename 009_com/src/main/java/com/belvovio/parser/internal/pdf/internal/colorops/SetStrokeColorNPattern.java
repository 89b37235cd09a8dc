/*
 * Models the SCN operator: numeric operands may be followed by a pattern name, and render builds a
 * pattern from all operands against the current stroke values of the canvas color state and
 * installs it through applyStroke; createView wraps the container in a SetFillColor view.
 */
package com.belvovio.parser.internal.pdf.internal.colorops;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.core.lib.pd.internal.document.PdfDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.core.lib.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.core.lib.pd.internal.geometry.PdfRect;
import com.belvovio.parser.internal.core.lib.pd.internal.ms.System.Collections.Generic.ObjectList;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.core.lib.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.core.lib.pd.operators.SetFillColor;

/**
 * SCN
 */
public class SetStrokeColorNPattern extends ColorOperator {
    public SetStrokeColorNPattern() {
        super("SCN");
    }

    public SetStrokeColorNPattern(ObjectList<PdfObject> ncolors) {
        super(ncolors, "SCN");
    }

    public SetStrokeColorNPattern(double[] ncolors) {
        super(ncolors, "SCN");
    }

    public SetStrokeColorNPattern(double[] ncolors, String pn) {
        super(ncolors, "SCN");

        // The name comes after the components, so for ncolors {1.0} the operands are c0 and name,
        // and the name is last in the array buildColor builds.
        addElement(new ValueElement("name", PdfObjectFactory.createName(pn)));
    }

    @Override
    protected void render(ProcessingContext ctx) {
        // Reads the current stroke values instead of building one; without a shouldRender override
        // any operand count is used.
        PdfRect values = ctx.getCanvas().getColorState().getStrokeValues();
        PdfDocument pattern = buildColor(ctx.getMatrix(), values);
        applyStroke(pattern, values, ctx);
    }

    @Override
    public ContentOperator createView(int containerId) {
        return new SetFillColor(containerId, this);
    }
}
