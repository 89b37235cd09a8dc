/*
 * Reads a record made of a 32-bit byte count followed by that many bytes into a BitmapRecord2,
 * which replaces storage[0].
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.BitmapRecord2;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;

public class DataCommentRecordCodec extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] storage, BinaryReader binaryReader, ObjectTable objectTable) {
        BitmapRecord2 bitmapRecord2 = new BitmapRecord2(storage[0]);

        int num = binaryReader.readInt32();
        bitmapRecord2.setUsage(num);
        // A count of zero or below reads nothing, though the count is still kept as usage.
        if (num > 0) {
            bitmapRecord2.setData(binaryReader.readBytes(num));
        }

        storage[0] = bitmapRecord2;
        return true;
    }
}
