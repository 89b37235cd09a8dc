/*
 * Reads a palette record body into a PaletteEntriesRecord: an index, a start and an entry count,
 * then that many four-byte color entries, checked against the record's declared size. Writing
 * emits no bytes and only sets mode.value to 2.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.core.graphics.imaging.formats.emf.emf.records.PaletteEntriesRecord;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public class PaletteCodec extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] records, BinaryReader reader, ObjectTable objects) {
        PaletteEntriesRecord record = new PaletteEntriesRecord(records[0]);
        record.setIndex(reader.readInt32());
        record.setStart(reader.readInt32());
        record.setCount(reader.readInt32());
        // The 8-byte record header and the three fields above precede the four-byte entries.
        long maxEntries = ((long) records[0].getSize() - 20L) / 4L;
        if (record.getCount() < 0 || record.getCount() > maxEntries) {
            throw new IllegalArgumentException("Palette entry count exceeds the record size.");
        }
        // The check above runs before this allocation, so a negative or oversized count never
        // reaches it.
        int[] colors = new int[record.getCount()];

        // Each entry is four bytes: the first is skipped, the other three form an opaque color.
        for (int entry = 0; entry < colors.length; ++entry) {
            reader.readByte();
            byte low = reader.readByte();
            byte middle = reader.readByte();
            // Example: entry bytes 00 10 20 30 give 0xFF302010, with the last byte landing in bits
            // 16-23. Masking with 255 stops a negative byte from sign-extending into the upper
            // bits.
            colors[entry] = 0xff000000 | (reader.readByte() & 255) << 16 | (middle & 255) << 8 | low & 255;
        }

        record.setColors(colors);
        records[0] = record;
        return true;
    }

    @Override
    public void write(EmfRecord source, BinaryWriter writer, Mode mode) {
        mode.value = 2;
    }
}
