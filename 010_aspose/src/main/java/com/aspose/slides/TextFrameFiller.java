/*
 * Fills a TextFrame from a laid-out box tree as a visitor. Blocks only mark that a new paragraph
 * is due, and each word box becomes a portion. A paragraph, sized from the given width and height,
 * is created when the first word after such a mark arrives, and later words append to the last
 * paragraph.
 */
package com.aspose.slides;

import com.aspose.layout.box.Box;
import com.aspose.layout.box.BoxVisitor;
import com.aspose.layout.box.WordBox;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.internal.system.drawing.SizeF;

class TextFrameFiller implements BoxVisitor {

    private SizeF layout = new SizeF();
    private TextFrame textFrame;
    private boolean pendingParagraph;

    public TextFrameFiller(TextFrame textFrame, float w, float h) {
        this.textFrame = textFrame;
        layout = new SizeF(w, h);
        // Starting true makes the first word open a paragraph, so the append in onTextPortion
        // always has one to use.
        pendingParagraph = true;
    }

    @Override
    public void onStartBlock(Box block, boolean suppressBreaking, Hashtable[] context) {
        // A display value of 1 at either the start or the end sets the flag, and other blocks
        // leave it unchanged. Several blocks with no words between them therefore still yield only
        // one paragraph.
        boolean newline = ((block.getStyle().getDisplay() == 1));
        pendingParagraph |= newline;
    }

    @Override
    public void onEndBlock(Box block, boolean suppressBreaking, Hashtable[] context) {
        boolean newline = ((block.getStyle().getDisplay() == 1));
        pendingParagraph |= newline;
    }

    @Override
    public void onTextPortion(Box box, boolean suppressBreaking, Hashtable[] context) {
        // Boxes that are not a WordBox are skipped, creating no paragraph or portion.
        WordBox word = ValueConverter.cast(box, WordBox.class);
        if (word != null) {
            if (pendingParagraph) {
                textFrame.getParagraphs().add(LayoutBuilder.createParagraph(word, box, layout.getWidth(), layout.getHeight()));
                pendingParagraph = false;
            }
            textFrame.getParagraphs().get_Item(textFrame.getParagraphs().getCount() - 1).getPortions().add(LayoutBuilder.createPortion(word));
        }
    }
}
