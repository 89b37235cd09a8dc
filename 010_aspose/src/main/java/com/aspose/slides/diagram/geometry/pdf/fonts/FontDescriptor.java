/*
 * Writes a PDF /FontDescriptor dictionary for one `FontBase`, followed by the objects it points
 * to: an embedded font program for font types 0 to 2, and a CIDSet stream when subsetting is on.
 * The constructor decides which of these exist. `write` emits the descriptor first, then lets the
 * font fill the font file stream through `writeTo` before that stream itself is written.
 */
package com.aspose.slides.diagram.geometry.pdf.fonts;

import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.diagram.geometry.pdf.DocumentContext;
import com.aspose.slides.diagram.geometry.pdf.PdfContentStream;
import com.aspose.slides.diagram.geometry.pdf.PdfIndirectObject;
import com.aspose.slides.diagram.geometry.pdf.PdfWriter;

public class FontDescriptor extends PdfIndirectObject {
    private FontBase font;

    private FontFile fontFile;
    private PdfContentStream cidSet;

    public FontDescriptor(DocumentContext document, FontBase font) {
        super(document);

        this.font = font;

        // Type 3 gets no font file, so for it neither the font file entry nor a `font.writeTo`
        // call is produced. Types 0 and 1 share the CFF file.
        switch (font.getFontType()) {
            case 3:
                break;
            case 0:
            case 1:
                fontFile = new CffFontFile(document, "/CIDFontType0C");
                break;
            case 2:
                fontFile = new TrueTypeFontFile(document);
                break;
            default:
                throw new ApplicationException("Unexpected font type.");
        }

        // `cidSet` exists only when subsetting is on. `write` and `writeDescriptorEntries` test
        // the same flag again, so it must give the same answer between construction and writing.
        if (document.isSubsetEnabled()) {
            cidSet = new PdfContentStream(document);
        }
    }

    @Override
    public void write(PdfWriter writer) {
        writeDescriptorEntries(writer);

        if (fontFile != null) {
            font.writeTo(fontFile.getStream());
            fontFile.write(writer);
        }

        if (document.isSubsetEnabled()) {
            // In the PDF CIDSet layout the high bit of the first byte stands for CID 0, so this
            // single byte marks only that CID.
            cidSet.writeByte((byte) 0x80);
            cidSet.write(writer);
        }
    }

    private void writeDescriptorEntries(PdfWriter writer) {
        writer.beginObject(this);
        writer.beginDictionary();

        writer.writeEntry("/Type", "/FontDescriptor");
        writer.writeEntry("/FontName", StringHelper.format("/{0}", font.getFontName()));

        writer.writeIntEntry("/StemV", 80);
        writer.writeIntEntry("/Descent", font.getDescent());
        writer.writeIntEntry("/Ascent", font.getAscent());
        writer.writeIntEntry("/CapHeight", font.getCapHeight());
        writer.writeIntEntry("/Flags", font.getFlags());
        writer.writeDoubleEntry("/ItalicAngle", font.getItalicAngle());
        writer.writeRectEntry("/FontBBox", font.getFontBBox().copy());

        if (document.isSubsetEnabled())
            writer.writeEntry("/CIDSet", cidSet.getReference());

        if (fontFile != null)
            writer.writeEntry(fontFile.getStreamKey(), fontFile.getReference());

        writer.endDictionary();
        writer.endObject();
    }
}
