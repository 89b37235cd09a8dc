/*
 * Models the g operator with a single gray operand: render installs a factory-made color-space
 * value as fill, builds a pattern from that value and the operands, and replaces the fill with the
 * resulting brush through applyFill.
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
import com.belvovio.parser.internal.pdf.operators.SetGrayFill;

/**
 * g
 */
public class SetFillGray extends ColorOperator {
    public SetFillGray() {
        super("g");
    }

    /**
     * Operands come from the list and are keyed c0, c1 and so on.
     */
    public SetFillGray(ObjectList<PdfObject> ncolors) {
        super(ncolors, "g");
    }

    public SetFillGray(double gray) {
        this();

        // This operand is keyed G, not c0 as with the list constructor; either way one value gives
        // a count of one.
        addElement(new ValueElement("G", PdfObjectFactory.createNumber(gray)));
    }

    @Override
    protected boolean shouldRender() {
        // True only for exactly one operand; a list with two values gives false.
        return getCount() == 1;
    }

    @Override
    protected void render(ProcessingContext ctx) {
        // The factory value built from 1 is installed as fill and also passed to buildColor and
        // applyFill, whose brush then replaces it.
        PdfRect values = PdfObjectFactory.createVector(1);
        ctx.getCanvas().getColorState().setFill(values);

        PdfDocument pattern = buildColor(ctx.getMatrix(), values);
        applyFill(pattern, values, ctx);

    }

    @Override
    public ContentOperator createView(int containerId) {
        return new SetGrayFill(containerId, this);
    }
}
