/*
 * Round-trips a record made of an index, a byte count and that many raw bytes through an
 * ImageDataRecord. write emits the three parts in the same order read consumes them.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.ImageDataRecord;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;

public class ColorRecordCodec extends HeaderHandler {

    @Override
    public boolean read(EmfRecord[] storage, BinaryReader binaryReader, ObjectTable objectTable) {
        ImageDataRecord imgrRecord = new ImageDataRecord(storage[0]);
        imgrRecord.setIndex(binaryReader.readInt32());
        imgrRecord.setCount(binaryReader.readInt32());
        // The count must be read first because it sets how many bytes follow.
        imgrRecord.setData(binaryReader.readBytes(imgrRecord.getCount()));

        storage[0] = imgrRecord;
        return true;
    }

    @Override
    public void write(EmfRecord record, BinaryWriter binaryWriter, Mode taskMode) {
        ImageDataRecord imageRecord = TypeHelper.cast(record, ImageDataRecord.class);
        binaryWriter.writeInt32(imageRecord.getIndex());
        binaryWriter.writeInt32(imageRecord.getCount());
        // All of getData() is written, while the count written comes from getCount(), so the two
        // must agree for the output to read back; for example, a count of 16 needs a 16-byte
        // array.
        binaryWriter.writeBytes(imageRecord.getData());
    }
}
