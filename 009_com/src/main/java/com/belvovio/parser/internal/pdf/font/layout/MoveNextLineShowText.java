/*
 * Implements the "'" text operator, which takes a single text operand. `render` calls `runSafely`
 * first and only then draws the text with zero extra spacing, so anything that call changes in the
 * context comes before the glyphs. `renderText` writes glyphs for the same operand with the
 * supplied font metrics. `createView` wraps the operator in a `MarkedContentTag`.
 */
package com.belvovio.parser.internal.pdf.font.layout;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFormField;
import com.belvovio.parser.internal.vendor.core.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.operators.MarkedContentTag;

public class MoveNextLineShowText extends GlyphLayoutProcessor {

    public MoveNextLineShowText() {
        super("'");
    }

    public MoveNextLineShowText(PdfFormField text) {
        this();
        this.addElement(new ValueElement("Text", text));
    }

    @Override
    protected boolean shouldRender() {
        // Rendering proceeds only with exactly one operand, which lets `render` and `renderText`
        // read item 0 without a bounds check.
        return this.getCount() == 1;
    }

    @Override
    protected void render(ProcessingContext context) {
        this.runSafely(context);
        // The final 0 means no extra displacement after the string.
        this.drawText(context, (PdfFormField) this.getItem(0).getValue(), 0);
    }

    @Override
    public ContentOperator createView(int operandCount) {
        return new MarkedContentTag(operandCount, this);
    }

    @Override
    public void renderText(ProcessingContext context, FontMetricsSource fontMetrics) {
        super.writeGlyphs(context, fontMetrics, (PdfFormField) this.getItem(0).getValue());
    }
}
