/*
 * Writes a palette record: the header, then palette index, start index and entry count as unsigned
 * 32-bit values, then the raw entry bytes.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.ColorPaletteRecord;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.EmfDrawObject;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.recordwriter.EmfRecordWriter;

public class ColorPaletteRecordWriter extends EmfRecordWriter {

    @Override
    public boolean write(EmfDrawObject drawObject, BinaryWriter writer) {
        super.writeHeader(drawObject, writer);
        // Built from drawObject through a constructor instead of a cast, unlike the other record
        // writers in this package.
        ColorPaletteRecord colorPaletteRecord = new ColorPaletteRecord(drawObject);
        writer.writeUInt32(colorPaletteRecord.getPaletteIndex() & 0xffffffffL);
        writer.writeUInt32(colorPaletteRecord.getStartIndex() & 0xffffffffL);
        writer.writeUInt32(colorPaletteRecord.getEntryCount() & 0xffffffffL);

        // A null entries array writes nothing after the count; the method still returns true.
        if (colorPaletteRecord.getEntries() != null) {
            writer.writeBytes(colorPaletteRecord.getEntries());
        }
        return true;
    }
}
