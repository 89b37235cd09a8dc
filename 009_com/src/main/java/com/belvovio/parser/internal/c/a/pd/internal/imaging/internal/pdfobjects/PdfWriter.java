/*
 * Extends the stream writer with object bookkeeping for PDF output. beginObject records each
 * object's byte offset, keyed by its object number, before writing the object header. writeXref
 * then writes those offsets as a cross-reference table and returns the table's starting position.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.pdfobjects;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.conversion.ImageHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.raster.PdfNumbers;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.OffsetTable;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.streams.ByteReader;

public class PdfWriter extends PdfStreamWriter
{
    private final OffsetTable objectOffsets =
        new OffsetTable();

    public PdfWriter(ByteReader writer)
    {
        super(writer);
        // Entry 0 is seeded so that index i lines up with object number i, and the table size
        // counts the free entry as well.
        objectOffsets.put(0, 0);
    }

    public int getObjectCount()
    {
        return objectOffsets.size();
    }

    public void beginObject(PdfObject pdfObject)
    {
        // The offset is taken before the "N 0 obj" line is written, so it points at the object's
        // first byte.
        objectOffsets.put(pdfObject.getObjectNumber(), (int) getStream().getPosition());
        writeFormattedLine("{0} 0 obj", PdfNumbers.format(pdfObject.getObjectNumber()));
    }

    public void endObject()
    {
        ensureNewLine();
        writeLine("endobj");
    }

    /**
     * Returns the stream position where "xref" begins. With three objects recorded the size is 4,
     * giving "0 4", the free entry with generation 65535, and then one line per index from 1 to 3,
     * each looked up by index in the offset table.
     */
    public int writeXref()
    {
        int startxref = (int) getStream().getPosition();

        writeLine("xref");
        writeFormattedLine("0 {0}", PdfNumbers.format(objectOffsets.size()));
        writeLine("0000000000 65535 f");

        for (int i = 1; i < objectOffsets.size(); i++)
        {
            writeFormattedLine("{0} 00000 n", PdfNumbers.formatOffset(ImageHelper.cast(objectOffsets.get(i), int.class).intValue()));
        }

        return startxref;
    }
}
