/*
 * Handles the "Tj" operator with one text operand. `render` draws that operand with zero extra
 * displacement, and unlike the "'" operator it makes no `runSafely` call first. `renderText`
 * writes the same operand's glyphs with the given font metrics. `createView` wraps the operator in
 * a `ShowText` view.
 */
package com.belvovio.parser.internal.pdf.font.layout;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFormField;
import com.belvovio.parser.internal.vendor.core.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.operators.ShowText;

/**
 * The "Tj" operator renders a string
 */
public class ShowTextOperator extends GlyphLayoutProcessor {

    public ShowTextOperator() {
        super("Tj");
    }

    public ShowTextOperator(PdfFormField string) {
        this();
        this.addElement(new ValueElement("text", string));
    }

    @Override
    protected boolean shouldRender() {
        // Exactly one operand is required, so item 0 is always present when rendering.
        return this.getCount() == 1;
    }

    @Override
    protected void render(ProcessingContext context) {
        this.drawText(context, (PdfFormField) this.getItem(0).getValue(), 0);
    }

    @Override
    public ContentOperator createView(int operandCount) {
        return new ShowText(operandCount, this);
    }

    @Override
    public void renderText(ProcessingContext context, FontMetricsSource fontMetrics) {
        super.writeGlyphs(context, fontMetrics, (PdfFormField) this.getItem(0).getValue());
    }

}
