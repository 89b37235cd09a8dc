/*
 * Reads a record holding a rectangle, a byte count and that many raw bytes into a TextRecord2;
 * only reading is handled.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.TextRecord2;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;

public class EmfPaletteRecordHandler extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] outRecord, BinaryReader reader, ObjectTable objectTable) {
        TextRecord2 r = new TextRecord2(outRecord[0]);
        r.setBounds(RectangleIo.readRectangle(reader));
        r.setLength(reader.readInt32());
        // Rejects a negative count or one larger than the record size before allocating the byte
        // array; for a 40-byte record, a count of 50 returns false and slot 0 keeps the raw
        // record.
        if (r.getLength() < 0 || r.getLength() > r.getSize()) {
            return false;
        }
        r.setText(reader.readBytes(r.getLength()));
        outRecord[0] = r;

        return true;
    }
}
