/*
 * A TrueType font that, when document subsetting is on, records every character passed to
 * `writeText` in a `CharMapper`. It then writes the resulting font subset to the stream ahead of
 * the inherited output. Its name never carries a resource-name prefix.
 */
package com.aspose.slides.diagram.geometry.pdf.fonts;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.diagram.geometry.pdf.CustomTextWriter;
import com.aspose.slides.diagram.geometry.pdf.DocumentContext;
import com.aspose.slides.font.subset.CharMapper;
import com.aspose.slides.font.subset.FontFileKey;

public class TrueTypeFont extends CustomTextWriter {
    private CharMapper glyphSubset;

    public TrueTypeFont(DocumentContext document, int styleFlags, FontFileKey metrics, int fontType) {
        super(document, styleFlags, metrics, fontType);
        setDescriptor(new FontDescriptor(document, this));
        setLastChar((char) lastChar);
        setUsedGlyphs(new boolean[lastChar + 1]);
        // `glyphSubset` stays null without subsetting. Every use goes through `usesSubset`, which
        // reads the same document flag.
        if (usesSubset())
            glyphSubset = new CharMapper(metrics, false, false);
    }

    @Override
    public String getSubtypeName() {
        return "/TrueType";
    }

    @Override
    public void writeTo(SeekableStream stream) {
        if (usesSubset())
            glyphSubset.writeFontSubset(stream, true, false);

        super.writeTo(stream);
    }

    private boolean usesSubset() {
        return document.isSubsetEnabled();
    }

    @Override
    public void writeText(String text) {
        if (usesSubset()) {
            // `getGlyphIndex` is called only for its effect on `glyphSubset`; the returned index
            // is not used.
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                glyphSubset.getGlyphIndex(c);
            }
        }

        super.writeText(text);
    }

    /**
     * This runs from the `FontBase` constructor before `glyphSubset` is assigned, so it may use
     * only inherited state.
     */
    @Override
    protected String buildFontName() {
        TextBuilder name = new TextBuilder();

        name.append(getPostScriptName());

        if (isBold() && isItalic())
            name.append(",BoldItalic");
        else if (isBold())
            name.append(",Bold");
        else if (isItalic())
            name.append(",Italic");

        return name.replace(" ", "").toString();
    }
}
