/*
 * Builds the text element for a single character source, choosing a placeholder glyph or a text
 * run depending on whether the font store already holds the character. The element is kept in the
 * inherited result field and passed through finalizeItem before it is returned.
 */
package com.aspose.p6a2feef8.pafdec700.layout2;

import com.aspose.p6a2feef8.pafdec700.LayoutNode;
import com.aspose.p6a2feef8.pafdec700.LayoutState;
import com.aspose.core.text.FontEntry;
import com.aspose.core.text.runs.PlaceholderGlyph;
import com.aspose.core.text.runs.TextElement;
import com.aspose.core.text.runs.TextRun;

public class CharBuilder extends AbstractCodecInfoLoader {
    public CharBuilder(com.aspose.core.model.text.CharSource source) {
        super(source);
        this.source = source;
    }

    @Override
    public TextElement getResult(LayoutState state) {
        result = createGlyph(node);
        return result;
    }

    private TextElement createGlyph(LayoutNode node) {
        Object fontLayoutInfo = null;
        int nativeSize = getNativeSize();
        TextRun run;

        // The first request for a character registers a placeholder in the font store, so later
        // calls for the same character take the text-run branch. cached records which branch ran.
        if (!getFontStore().containsFont(source.getChar())) {
            run = new PlaceholderGlyph(source.getChar(), metrics2, PlaceholderGlyph.FALLBACK_CODE);
            getFontStore().addFont(source.getChar(), (FontEntry) run);
            // The placeholder's width is measured from a fixed sample string, not from any text of
            // its own.
            int measured = measureText("MMM");
            run.setNativeSize(nativeSize);
            run.setMeasuredWidth(measured);
            cached = false;
        } else {
            String text = getFontStore().getFont(source.getChar()).getFamily();
            run = new TextRun();
            int measured = measureText(text);
            run.setNativeSize(nativeSize);
            run.appendText(text, 0, nativeSize);
            run.setMeasuredWidth(measured);
            cached = true;
        }
        finalizeItem(run);
        return run;
    }
}
