/*
 * Implements the "TJ" operator, whose single operand is an array that mixes strings and numbers.
 * `render` walks the array: a string followed by a number is drawn with that number as its
 * adjustment and the number is consumed, while a number on its own is drawn as an empty string so
 * that only its displacement applies. `renderText` writes glyphs for the strings only and ignores
 * the numbers. For example, [(A) 120 (B) -50 80] draws A with 120, B with -50, then an empty
 * string with 80.
 */
package com.belvovio.parser.internal.pdf.font.layout;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.vendor.core.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfString;
import com.belvovio.parser.internal.vendor.core.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.operators.ShowTextsWithPositioning;

/**
 * "TJ": { "name": "Show text", "operands": [ { "name": "array", "type":
 * "array" } ] }
 */
public class ShowTextArrayOperator extends GlyphLayoutProcessor {

    public ShowTextArrayOperator() {
        super("TJ");
    }

    @Override
    protected boolean shouldRender() {
        // Rendering requires exactly one operand, and it must be an array, so the casts in
        // `render` and `renderText` hold.
        return this.getCount() == 1 && this.getItem(0).getValue() instanceof PdfArray;
    }

    @Override
    protected void render(ProcessingContext context) {
        PdfArray glyphs = (PdfArray) this.getItem(0).getValue();
        for (int i = 0; i < glyphs.size(); i++) {
            PdfObject o = glyphs.get(i);
            if (o.isString()) {
                int isAdditionalSpacing;
                // Checking the last index first keeps `i + 1` inside the array for a trailing
                // string.
                if (i != glyphs.size() - 1 && glyphs.get(i + 1).isNumber()) {
                    isAdditionalSpacing = glyphs.get(i + 1).asNumber().getState();
                    // Skips the number just used, so it is not handled again as a standalone
                    // displacement.
                    i++;
                } else {
                    isAdditionalSpacing = 0;
                }
                this.drawText(context, o.asString(), isAdditionalSpacing);
            } else {
                // Any element that is not a string is read as a number here.
                int displacement = glyphs.get(i).asNumber().getState();
                // An empty string carries the displacement without drawing any glyph.
                PdfString nonSpacing = new PdfString(context.getDocument(), StringUtils.EMPTY);
                this.drawText(context, nonSpacing, displacement);
            }
        }
    }

    @Override
    public void renderText(ProcessingContext context, FontMetricsSource fontMetrics) {
        PdfArray glyphs = (PdfArray) this.getItem(0).getValue();

        for (int i = 0; i < glyphs.size(); i++) {
            PdfObject o = glyphs.get(i);

            if (o.isString()) {
                super.writeGlyphs(context, fontMetrics, o.asString());
            }
        }
    }

    @Override
    public ContentOperator createView(int operandCount) {
        return new ShowTextsWithPositioning(operandCount, this);
    }

    public ShowTextArrayOperator(PdfArray arrayStrings) {
        super("TJ");
        this.addElement(new ValueElement("glyphs", arrayStrings));
    }
}
