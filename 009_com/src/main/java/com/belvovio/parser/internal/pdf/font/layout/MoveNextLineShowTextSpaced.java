package com.belvovio.parser.internal.pdf.font.layout;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFormField;
import com.belvovio.parser.internal.vendor.core.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.operators.SetFont;

/**
 * Implements the `"` text operator, whose three operands are stored in order as word spacing,
 * character spacing and the text. `render` calls `runSafely`, then writes the two numbers into the
 * graphics state's text state, and only then draws the string. The string is therefore laid out
 * with the new spacing. `renderText` writes glyphs for the third operand alone. `createView` wraps
 * the operator in a `SetFont` view.
 */
public class MoveNextLineShowTextSpaced extends GlyphLayoutProcessor {

    public MoveNextLineShowTextSpaced() {
        super("\"");
    }

    /**
     * Operand order matters, because `render` and `renderText` read items 0, 1 and 2 by position.
     */
    public MoveNextLineShowTextSpaced(NumberObject wordSpacing, NumberObject charSpacing, PdfFormField text) {
        super("\"");
        this.addElement(new ValueElement("aw", wordSpacing));
        this.addElement(new ValueElement("ac", charSpacing));
        this.addElement(new ValueElement("text", text));
    }

    @Override
    protected boolean shouldRender() {
        // Exactly three operands are required, matching the fixed indexes 0 to 2 used below.
        return this.getCount() == 3;
    }

    @Override
    protected void render(ProcessingContext context) {
        this.runSafely(context);
        NumberObject aw = (NumberObject) this.getItem(0).getValue();
        NumberObject ac = (NumberObject) this.getItem(1).getValue();

        // Both spacing values are set before `drawText` so that the text drawn next is spaced with
        // them.
        context.getGraphicsState().getTextState().setWordSpacing(aw.getNumber());
        context.getGraphicsState().getTextState().setCharacterSpacing(ac.getNumber());

        this.drawText(context, (PdfFormField) this.getItem(2).getValue(), 0);
    }

    @Override
    public ContentOperator createView(int operandCount) {
        return new SetFont(operandCount, this);
    }

    @Override
    public void renderText(ProcessingContext context, FontMetricsSource fontMetrics) {
        super.writeGlyphs(context, fontMetrics, (PdfFormField) this.getItem(2).getValue());
    }
}
