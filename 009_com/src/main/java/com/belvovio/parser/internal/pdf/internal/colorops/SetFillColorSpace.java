/*
 * Implements the cs content operator, which takes one colour space name and records the resolved
 * colour space as the renderer's fill colour state. shouldRender reports true only for exactly one
 * operand. render resolves the space through the inherited resolveColorSpace and stores the result
 * with setFill, which is the state the sc operator later reads.
 */
package com.belvovio.parser.internal.pdf.internal.colorops;

import com.belvovio.parser.internal.core.api.pdf.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.core.api.pdf.internal.graphics.PdfRect;
import com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo;
import com.belvovio.parser.internal.pdf.annotations.ContentOperator;

/**
 * Sets the current fill colour space to the specified value.
 */
public class SetFillColorSpace extends ColorSpaceOperator {

    public SetFillColorSpace() {
        super("cs");
    }

    public SetFillColorSpace(FontGlyphInfo colourSpaceName) {
        super(colourSpaceName, "cs");
    }

    @Override
    protected boolean shouldRender() {
        return getCount() == 1;
    }

    @Override
    protected void render(ProcessingContext processingContext) {
        PdfRect values = resolveColorSpace(processingContext);
        processingContext.getRenderer().getColorState().setFill(values);
    }

    @Override
    public ContentOperator createView(int index) {
        return new com.belvovio.parser.internal.core.api.pdf.operators.SetFillColorSpace(index, this);
    }
}
