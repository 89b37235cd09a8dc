/*
 * Embeds a TrueType font program under the /FontFile2 key. It also writes a separate object
 * carrying the program's length and points /Length1 at that object.
 */
package com.aspose.slides.diagram.geometry.pdf.fonts;

import com.aspose.slides.diagram.geometry.pdf.DocumentContext;
import com.aspose.slides.diagram.geometry.pdf.PdfWriter;
import com.aspose.slides.diagram.geometry.pdf.filters.EmbeddedFontFile;

public class TrueTypeFontFile extends FontFile {

    private EmbeddedFontFile fontStream;

    public TrueTypeFontFile(DocumentContext document) {
        super(document);
    }

    @Override
    public void write(PdfWriter writer) {
        // `fontStream` is created before `super.write` and written after it.
        // `writeDictionaryEntries` reads its reference, so that call needs it non-null. Its length
        // is taken from the font bytes already in the stream.
        fontStream = new EmbeddedFontFile(getDocument());
        fontStream.setLength((int) getStream().getLength());

        super.write(writer);

        fontStream.write(writer);
    }

    @Override
    public void writeDictionaryEntries(PdfWriter writer) {
        writer.writeEntry("/Length1", fontStream.getReference());
    }

    @Override
    public String getStreamKey() {
        return "/FontFile2";
    }
}
