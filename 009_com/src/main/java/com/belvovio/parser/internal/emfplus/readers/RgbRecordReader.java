/*
 * Reads a color as three full ints in the order red, green, blue. Each is taken straight from the
 * stream without masking or range checks, so any int value is kept.
 */
package com.belvovio.parser.internal.emfplus.readers;

public class RgbRecordReader {
    public static com.belvovio.parser.internal.emfplus.records.RgbRecord readRgbRecord(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        com.belvovio.parser.internal.emfplus.records.RgbRecord record = new com.belvovio.parser.internal.emfplus.records.RgbRecord();
        record.setRed(binaryReader.readInt());
        record.setGreen(binaryReader.readInt());
        record.setBlue(binaryReader.readInt());
        return record;
    }
}
