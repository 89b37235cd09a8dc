/*
 * Reads an array record: a leading int count, then that many floats read through the shared array
 * reader. The count is kept on the record alongside the values.
 */
package com.belvovio.parser.internal.emfplus.readers;

class ArrayRecordReader {
    public static com.belvovio.parser.internal.emfplus.records.ArrayRecord readArrayRecord(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        com.belvovio.parser.internal.emfplus.records.ArrayRecord record = new com.belvovio.parser.internal.emfplus.records.ArrayRecord();
        record.setCount(binaryReader.readInt());
        record.setValues(com.belvovio.parser.internal.c.a.e.i.readers.ArrayReader.readFloatArray(record.getCount(), binaryReader));
        return record;
    }
}
