/*
 * Reads a poly record: a header point count, a signed 32-bit offset, a poly type and flags, then a
 * point array, a one-byte index per entry, and padding to a four-byte boundary. The poly type
 * selects both the point array layout and whether the indexes are built as ItemA or ItemB.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.c.a.s.internal.metafile2.MetafileEncoder;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.ItemA;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.ItemB;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.PointItem;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.PolyHeader;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.PolyRecord;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Record;
import com.belvovio.parser.internal.core.imaging.metafile.internal.payload.PayloadReader;

public class PolyRecordReader extends RecordReader {
    @Override
    public Record read(BinaryRecordReader reader) {
        PolyRecord record = new PolyRecord();
        PolyHeader header = new PolyHeader();
        header.setPointCount(reader.readUInt16());
        record.setHeader(header);
        record.setOffset(reader.readInt32());
        // Kept in a local because it drives both branch decisions below.
        short polyType = reader.readInt16();
        record.setPolyType(polyType);
        record.setFlags(reader.readInt16());
        PointItem[] pointArray;
        // Flag 11 takes precedence, so a type carrying both 11 and 14 uses readPointArrayA.
        if (MetafileEncoder.hasFlag(polyType, 11)) {
            pointArray = PayloadReader.readPointArrayA(record.getSize(), reader);
        } else if (MetafileEncoder.hasFlag(polyType, 14)) {
            pointArray = PayloadReader.readPointArrayB(record.getSize(), reader);
        } else {
            pointArray = PayloadReader.readPointArrayC(record.getSize(), reader);
        }
        record.setPoints(pointArray);
        PointItem[] objectArray;
        int i;
        // Uses the same flag 11 test as the point layout, so A-layout points pair with ItemA
        // indexes.
        if (MetafileEncoder.hasFlag(polyType, 11)) {
            // One entry per getSize(), each read as a single byte masked to the range 0 to 255.
            objectArray = new ItemA[(int)record.getSize()];
            for (i = 0; i < objectArray.length; ++i) {
                ItemA itemA = new ItemA();
                itemA.setValue(reader.readByte() & 0xFF);
                objectArray[i] = itemA;
            }
        } else {
            objectArray = new ItemB[(int)record.getSize()];
            for (i = 0; i < objectArray.length; ++i) {
                ItemB itemB = new ItemB();
                itemB.setValue(reader.readByte() & 0xFF);
                objectArray[i] = itemB;
            }
        }
        record.setIndexes(objectArray);
        // padding up to the next 4-byte boundary
        int pad = 4 - (int)reader.getStream().getPosition() & 0x3;
        if (pad > 0) {
            record.setData(reader.readBytes(pad));
        }
        return record;
    }
}
