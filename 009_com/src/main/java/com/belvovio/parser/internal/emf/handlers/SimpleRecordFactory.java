/*
 * Wraps the given record as a GenericRecord that carries only the type and offset; nothing is read
 * from the reader, so the stream position is left unchanged.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.GenericRecord;

public final class SimpleRecordFactory {
    public static GenericRecord createSimpleRecord(EmfRecord emfRecord, BinaryReader binaryReader, int type, long offset) {
        GenericRecord genericRecord = new GenericRecord(emfRecord);
        genericRecord.setType(type);
        genericRecord.setOffset(offset);
        return genericRecord;
    }
}
