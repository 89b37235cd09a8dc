package com.belvovio.parser.internal.c.a.i.t.pdf;

import com.belvovio.parser.internal.drawing.convert.ValueFormatter;
import com.belvovio.parser.internal.io.SortedIntObjectList;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Handles writing a PDF file.
 */
public class PdfWriter extends PdfObjectWriter {
    /**
     * The collection containing offsets to the started objects, with the index corresponding to the object number.
     */
    private final SortedIntObjectList objectOffsets = new SortedIntObjectList();

    /**
     * Initializes a new instance of the {@code PdfWriter} class.
     *
     * @param stm The stream for the output data.
     */
    public PdfWriter(Stream stm) {
        super(stm);
        // Entry 0 is seeded, so the size counts the free entry and real objects start at number 1.
        this.objectOffsets.add(0, 0);
    }

    /**
     * Obtains the total count of objects already started on the document.
     *
     * @return The total object count.
     */
    public int getObjectCount() {
        return this.objectOffsets.size();
    }

    /**
     * Begins a PDF object data.
     *
     * @param obj The PDF object.
     */
    public void beginObject(PdfObject obj) {
        this.objectOffsets.add(obj.getObjectNumber(), (int) this.getStream().getPosition());
        this.writeFormattedLine("{0} 0 obj", ValueFormatter.formatInt(obj.getObjectNumber()));
    }

    /**
     * Ends a PDF object data.
     */
    public void endObject() {
        this.ensureNewLine();
        this.writeLine("endobj");
    }

    /**
     * Writes Cross-reference table to the output stream.
     *
     * @return The position of the cross-reference table in the stream.
     */
    public int writeXref() {
        // The returned value is the offset of the "xref" keyword itself.
        int position = (int) this.getStream().getPosition();
        this.writeLine("xref");
        this.writeFormattedLine("0 {0}", ValueFormatter.formatInt(this.objectOffsets.size()));
        this.writeLine("0000000000 65535 f");
        // Offsets are read by position in the sorted list, not by object number. Every number from
        // 1 to the count must have been begun, or the entries shift.
        for (int i = 1; i < this.objectOffsets.size(); ++i)
            this.writeFormattedLine("{0} 00000 n", ValueFormatter.formatInt10(TypeHelper.cast(this.objectOffsets.getValueAt(i), int.class).intValue()));

        return position;
    }
}
