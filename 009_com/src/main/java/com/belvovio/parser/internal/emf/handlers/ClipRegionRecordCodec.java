/*
 * Reads a record whose payload is a single text format decoded by TextFormatCodec, stored in an
 * ExtTextRecord that replaces storage[0]. write emits no bytes and only changes the caller's Mode.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.ExtTextRecord;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.bundled.vendor.imaging.serialization.objects.TextFormatCodec;

public class ClipRegionRecordCodec extends HeaderHandler {

    @Override
    public boolean read(EmfRecord[] storage, BinaryReader binaryReader, ObjectTable objectTable) {
        ExtTextRecord extTextRecord = new ExtTextRecord(storage[0]);
        // The whole payload is left to TextFormatCodec; nothing else is read after it.
        extTextRecord.setFormat(TextFormatCodec.read(binaryReader));
        storage[0] = extTextRecord;
        return true;
    }

    @Override
    public void write(EmfRecord record, BinaryWriter binaryWriter, Mode taskMode) {
        // Nothing is written for this record; only the mode is updated.
        taskMode.value = 2;
    }
}
