/*
 * Computes a bidirectional embedding level for every character of a paragraph. The constructor
 * records the paragraph and sizes charOffsets to its portion count. It then calls
 * computeDirections, which joins all portion texts and seeds each character's level from its
 * portion's language. Finally it passes the level array to BidiAlgorithm to be resolved and then
 * adjusted against the joined string.
 */
package com.aspose.slides;

import com.aspose.slides.bidi.BidiAlgorithm;
import com.aspose.slides.ms.convert.text.TextBuilder;

final class BidiParagraphInfo {
    private Paragraph paragraph;
    /**
     * Stays null when the paragraph has no portions or when all of its portion text is empty.
     */
    byte[] levels;
    /**
     * Start of each portion within the joined text; for portions "ab" and "cde" it holds 0 and 2.
     */
    int[] charOffsets;

    public Paragraph getParagraph() {
        return paragraph;
    }

    /**
     * Analyze the text run to decide the directional properties.
     */
    public BidiParagraphInfo(Paragraph paragraph) {
        this.paragraph = paragraph;
        charOffsets = new int[paragraph.getPortions().getCount()];
        computeDirections();
    }

    void computeDirections() {
        if (paragraph.getPortions().getCount() < 1) {
            return;
        }

        TextBuilder txtBuf = new TextBuilder();
        for (int portionIndex = 0; portionIndex < paragraph.getPortions().getCount(); ++portionIndex) {
            txtBuf.append(((Portion) paragraph.getPortions().get_Item(portionIndex)).getRawText());
        }

        int charCount = txtBuf.getLength();

        if (charCount < 1) {
            return;
        }

        levels = new byte[charCount];
        byte[] charTypes = new byte[charCount];

        int charIndex = 0;
        for (int portionIndex = 0; portionIndex < paragraph.getPortions().getCount(); ++portionIndex) {
            charOffsets[portionIndex] = charIndex;
            int curLength = ((Portion) paragraph.getPortions().get_Item(portionIndex)).getRawText().length();
            // A language whose script type is 2 seeds level 3 for all of the portion's characters;
            // any other script type seeds level 0.
            int paraLevel = (Fonts.getScriptType(paragraph.getPortions().get_Item(portionIndex).getPortionFormat().getLanguageId()) == 2 ? 1
                    : 0) != 0 ? 3 : 0;

            while (curLength > 0) {
                // Get the Right-To-Left properties for the character
                // and initialize the run levels to the proper
                // embedding level.
                charTypes[charIndex] = BidiAlgorithm.getCharType(txtBuf.charAt(charIndex));
                levels[charIndex] = (byte) paraLevel;
                --curLength;
                ++charIndex;
            }
        }

        // The levels are passed by reference in a single-element array.
        byte[][] levelsRef = { levels };
        // The single-element array lets resolveLevels and adjustLevels replace the level array, so
        // levels is read back from it after each call.
        BidiAlgorithm.resolveLevels(charTypes, levelsRef);
        levels = levelsRef[0];
        levelsRef[0] = levels;

        String string = txtBuf.toString();
        BidiAlgorithm.adjustLevels(string, levelsRef);
        levels = levelsRef[0];
    }
}
