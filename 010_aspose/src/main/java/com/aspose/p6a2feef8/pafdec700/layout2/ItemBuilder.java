/*
 * Builds the text element for an argument source. When the font store has a record for the
 * character, the result is a text run carrying the record's family text; otherwise it is a
 * placeholder glyph. Unlike the character builder, it only looks the character up and never
 * registers the placeholder.
 */
package com.aspose.p6a2feef8.pafdec700.layout2;

import com.aspose.p6a2feef8.pafdec700.LayoutState;
import com.aspose.core.text.runs.PlaceholderGlyph;
import com.aspose.core.text.runs.TextElement;
import com.aspose.core.text.runs.TextRun;

public class ItemBuilder extends AbstractCodecInfoLoader {
    public ItemBuilder(com.aspose.core.model.text.Argument argument) {
        super(argument);
    }

    @Override
    public TextElement getResult(LayoutState state) {
        result = createItem();
        return result;
    }

    private TextElement createItem() {
        com.aspose.core.text.FontRecord entry = getFontStore().lookup(source.getChar());
        Object fontLayoutInfo = null;
        int nativeSize = getNativeSize();
        TextRun run;

        // cached is true only on this branch, and the width comes from measuring the family text
        // itself.
        if (entry != null) {
            String text = entry.getFamily();
            run = new TextRun();
            int measured = measureText(text);
            run.setNativeSize(nativeSize);
            run.appendText(text, 0, nativeSize);
            run.setMeasuredWidth(measured);
            cached = true;
        } else {
            // The placeholder is not stored, and its width is measured from a fixed sample string.
            run = new PlaceholderGlyph(source.getChar(), metrics2);
            int measured = measureText("MMM");
            run.setNativeSize(nativeSize);
            run.setMeasuredWidth(measured);
            cached = false;
        }
        finalizeItem(run);
        return run;
    }
}
