/*
 * Encodes integers into a reusable 8-byte scratch array with the converter from
 * BinaryConverter.getConverter, then writes the leading bytes to an OffsetStream.
 */
package com.belvovio.parser.internal.core.common.platform.impl.binaryio;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.common.platform.impl.binary.BinaryConverter;

public class DataWriter {
    private OffsetStream output;
    private BinaryConverter.Converter converter;
    /**
     * Every write shares this array, so one instance must not be used from two threads at once.
     */
    private byte[] scratch = new byte[8];

    public DataWriter(OffsetStream output) {
        this.output = output;
        this.converter = BinaryConverter.getConverter();
    }

    public void writeShort(int value) {
        converter.putShort(value, scratch, 0);
        output.write(scratch, 0, 2);
    }

    public void writeInt(int value) {
        converter.putInt(value, scratch, 0);
        output.write(scratch, 0, 4);
    }

    public void writeLong(long value) {
        // Converts through putUInt and writes only the first 4 bytes of scratch.
        converter.putUInt(value, scratch, 0);
        output.write(scratch, 0, 4);
    }
}
