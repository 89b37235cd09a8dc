/*
 * Builds a PDF font descriptor for a font resource. Depending on the font type, it also creates an
 * embedded font file object, and for PDF/A output it creates a CIDSet stream. write emits the
 * descriptor dictionary first, which names the other two objects only by reference. It then fills
 * and writes the font file, then the CIDSet.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.t.Exceptions.InvalidOperationException2;

/**
 * Реализует описатель шрифта.
 */
class FontDescriptor extends PdfObject
{
    private final PdfResource2 font;

    private FontFileBase fontFile;

    private ContentWriter cidSet;

    FontDescriptor(PdfContext context, PdfResource2 font)
    {
        super(context);
        this.font = font;

        // Types 0 and 1 embed a CFF program under /FontFile3, and type 2 embeds TrueType under
        // /FontFile2. Type 3 leaves fontFile null so no file is embedded, and any other value
        // throws.
        switch (font.getFontType())
        {
            case 0:
            case 1:
                fontFile = new CffFontFile(context, "/CIDFontType0C");
                break;

            case 2:
                fontFile = new TrueTypeFontFile(context);
                break;

            case 3:
                break;

            default:
                throw new InvalidOperationException2("Unexpected font type.");
        }

        // The CIDSet exists only in PDF/A mode, and write and writeDescriptor check the same flag
        // before touching it.
        if (this.context.isPdfA())
            cidSet = new ContentWriter(context);
    }

    @Override
    public void write(PdfWriter writer)
    {
        writeDescriptor(writer);

        if (fontFile != null)
        {
            // The resource writes its font program into the file's buffer before the file object
            // is serialized. This way the stream, and for TrueType the /Length1 value, reflect the
            // filled data.
            font.writeFontData(fontFile.getBuffer());
            fontFile.write(writer);
        }

        if (context.isPdfA())
        {
            // The single byte 0x80 sets only the high bit, which in a CIDSet bit stream marks CID
            // 0 as present.
            cidSet.appendByte((byte) 0x80);
            cidSet.write(writer);
        }
    }

    private void writeDescriptor(PdfWriter writer)
    {
        writer.beginObject(this);
        writer.beginDictionary();
        writer.appendPairOperator("/Type", "/FontDescriptor");
        writer.appendPairOperator("/FontName", StringHelper.formatWithArgs("/{0}", font.getFontName()));
        // /StemV is always the fixed value 80, while the other metrics come from the resource's
        // getters.
        writer.appendEntry("/StemV", 80);
        writer.appendEntry("/Descent", font.getDescent());
        writer.appendEntry("/Ascent", font.getAscent());
        writer.appendEntry("/CapHeight", font.getCapHeight());
        writer.appendEntry("/Flags", font.getFlags());
        writer.appendEntry("/ItalicAngle", font.getItalicAngle());
        writer.appendEntry("/FontBBox", font.getBoundingBox());

        if (context.isPdfA())
            writer.appendPairOperator("/CIDSet", cidSet.getReference());

        if (fontFile != null)
            writer.appendPairOperator(fontFile.getFileKey(), fontFile.getReference());

        writer.endDictionary();
        writer.endObject();
    }
}
