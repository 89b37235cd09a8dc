/*
 * Models the CS operator: render resolves the single color-space name through resolveColorSpace
 * and installs the result as the canvas stroke value, and createView wraps the container in a
 * SetStrokeColorSpace view.
 */
package com.belvovio.parser.internal.pdf.internal.colorops;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.core.lib.pd.internal.geometry.PdfRect;
import com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo;
import com.belvovio.parser.internal.core.lib.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.operators.SetStrokeColorSpace;

/**
 * CS (Set color space for stroking)
 */
public class SetColorSpace extends ColorSpaceOperator {
    public SetColorSpace() {
        super("CS");
    }

    public SetColorSpace(FontGlyphInfo name) {
        super(name, "CS");
    }

    @Override
    protected boolean shouldRender() {
        // True only for exactly one operand, the name resolveColorSpace reads.
        return getCount() == 1;
    }

    @Override
    protected void render(ProcessingContext ctx) {
        PdfRect values = resolveColorSpace(ctx);
        // Any InvalidStateException from resolving the name propagates before the stroke is
        // changed.
        ctx.getCanvas().getColorState().setStroke(values);
    }

    @Override
    public ContentOperator createView(int containerId) {
        return new SetStrokeColorSpace(containerId, this);
    }
}
