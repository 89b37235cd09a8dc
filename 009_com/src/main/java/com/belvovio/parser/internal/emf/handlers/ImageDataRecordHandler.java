/*
 * Reads and writes one record kind laid out as a bounds rectangle, a 32-bit count, that many
 * points through ByteArrayIoHelper, and then that many raw bytes. read wraps the incoming base
 * record in a PolyBezierRecord and hands it back through the one-slot array. write emits the same
 * fields in the same order. The static readBytes is shared with ImageRecordHandler.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.PolyBezierRecord;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.ByteArrayIoHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;

public class ImageDataRecordHandler extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] recordRef, BinaryReader reader, ObjectTable objectTable) {
        PolyBezierRecord r = new PolyBezierRecord(recordRef[0]);
        r.setBounds(RectangleIo.readRectangle(reader));
        // One count sizes both the point list and the trailing byte block, so a count of 4 reads 4
        // points and then 4 bytes.
        int entry_count = reader.readInt32();
        r.setEntries(ByteArrayIoHelper.readPoints(entry_count, reader));
        r.setData(readBytes(entry_count, reader));
        // Slot 0 of the caller's array is replaced with the typed record, which is how the result
        // reaches the caller.
        recordRef[0] = r;
        return true;
    }

    /**
     * Reads exactly count bytes from the current position; ImageRecordHandler calls it for its own
     * trailing block.
     */
    public static byte[] readBytes(int count, BinaryReader reader) {
        return reader.readBytes(count);
    }

    @Override
    public void write(EmfRecord record, BinaryWriter writer, Mode contextState) {
        PolyBezierRecord r = (PolyBezierRecord) record;
        RectangleIo.writeRectangle(writer, r.getBounds());
        Point2[] m = r.getEntries();
        byte[] d = r.getData();
        // Only the point count is written and the byte array has no length of its own, so the data
        // must hold as many bytes as there are points for a later read to take it back intact.
        writer.writeInt32(m.length);
        ByteArrayIoHelper.writePoints(writer, m);
        writer.writeBytes(d);
    }
}
