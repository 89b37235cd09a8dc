/*
 * Reads a float value followed by an int flag. The flag becomes true only when the int is strictly
 * positive, so zero and negative values give false.
 */
package com.belvovio.parser.internal.emfplus.readers;

public class HeaderRecordReader {
    public static com.belvovio.parser.internal.emfplus.records.HeaderRecord readHeader(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        com.belvovio.parser.internal.emfplus.records.HeaderRecord header = new com.belvovio.parser.internal.emfplus.records.HeaderRecord();
        header.setValue(binaryReader.readFloat());
        header.setFlag(binaryReader.readInt() > 0);
        return header;
    }
}
