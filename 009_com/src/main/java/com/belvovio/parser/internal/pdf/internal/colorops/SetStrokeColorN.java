/*
 * Models the scn operator: numeric operands may be followed by a pattern name, and render builds a
 * pattern from all operands against the current fill values of the canvas color state and installs
 * it through applyFill; createView wraps the container in a SetStrokeColor view.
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
import com.belvovio.parser.internal.core.lib.pd.operators.SetStrokeColor;

/**
 * scn
 */
public class SetStrokeColorN extends ColorOperator {
    public SetStrokeColorN() {
        super("scn");
    }

    public SetStrokeColorN(ObjectList<PdfObject> ncolors) {
        super(ncolors, "scn");
    }

    public SetStrokeColorN(double[] ncolors) {
        super(ncolors, "scn");
    }

    public SetStrokeColorN(double[] ncolors, String pn) {
        super(ncolors, "scn");

        // The name comes after the components, so for ncolors {0.2, 0.4} the operands are c0, c1
        // and name, and the name is last in the array buildColor builds.
        addElement(new ValueElement("name", PdfObjectFactory.createName(pn)));
    }

    @Override
    protected void render(ProcessingContext ctx) {
        // Reads the current fill values and installs the built pattern with applyFill; without a
        // shouldRender override any operand count is used.
        PdfRect values = ctx.getCanvas().getColorState().getFillValues();
        PdfDocument pattern = buildColor(ctx.getMatrix(), values);
        applyFill(pattern, values, ctx);

    }

    @Override
    public ContentOperator createView(int containerId) {
        return new SetStrokeColor(containerId, this);
    }
}
