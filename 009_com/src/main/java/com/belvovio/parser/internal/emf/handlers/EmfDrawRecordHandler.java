/*
 * Reads a record made of fixed fields followed by two variable-length data blocks, each described
 * by four integers stored in the fixed part. All fixed fields are read first. Then each block is
 * read by a DibRecord built from the record start, the record size and its four integers. Only
 * reading is handled; there is no write override.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.ExtTextOutRecord;
import com.belvovio.parser.internal.emf.records.WordBytes;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.common.imaging.toolkit.primitives.RectCodec;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.ColorIo;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.DibRecord;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;

public class EmfDrawRecordHandler extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] outRecord, BinaryReader reader, ObjectTable objectTable) {
        // Start of the record, 8 bytes back because the type and size prefix was already read;
        // passed to each DibRecord together with the record size.
        long recordPos = reader.getBaseStream().getPosition() - 8;
        ExtTextOutRecord r = new ExtTextOutRecord(outRecord[0]);
        r.setBounds(RectangleIo.readRectangle(reader));
        r.setGraphicsMode(reader.readInt32());
        r.setExScale(reader.readInt32());
        r.setEyScale(reader.readInt32());
        r.setOffsetX(reader.readInt32());
        r.setStringData(new WordBytes(reader.readInt32()));
        r.setOptions(reader.readInt32());
        r.setRefX(reader.readInt32());
        r.setFont(RectCodec.readRect(reader));
        r.setDxCount(ColorIo.readColor(reader));

        r.setRectRight(reader.readInt32());
        // These four values describe the first data block and are only used later by its
        // DibRecord.
        int length1 = reader.readInt32();
        int len2 = reader.readInt32();
        int len3 = reader.readInt32();
        int len4 = reader.readInt32();

        r.setRectLeft(reader.readInt32());
        r.setRectTop(reader.readInt32());
        r.setRectRight(reader.readInt32());
        // The same four values for the second block.
        int length2 = reader.readInt32();
        int len5 = reader.readInt32();
        int len6 = reader.readInt32();
        int len7 = reader.readInt32();

        // The blocks are read only after every fixed field, so the stream is past the fixed part
        // when the first DibRecord starts reading.
        r.setRectBottom(new DibRecord(recordPos, r.getSize(), length1, len2, len3, len4).readRecord(reader));
        r.setSpacing(new DibRecord(recordPos, r.getSize(), length2, len5, len6, len7).readRecord(reader));
        outRecord[0] = r;

        return true;
    }
}
