/*
 * Reads a size as two ints, width then height, consuming exactly two ints. Zero or negative values
 * are kept as read.
 */
package com.belvovio.parser.internal.emfplus.readers;

class SizeRecordReader {
    
    public static com.belvovio.parser.internal.emfplus.records.SizeRecord readSizeRecord(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        com.belvovio.parser.internal.emfplus.records.SizeRecord record = new com.belvovio.parser.internal.emfplus.records.SizeRecord();
        record.setWidth(binaryReader.readInt());
        record.setHeight(binaryReader.readInt());
        return record;
    }
}
