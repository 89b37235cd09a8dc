/*
 * Reads 16-bit and 32-bit integers and doubles as big-endian values taken straight from the base
 * stream when stream mode is on, and otherwise leaves every read to the inherited BinaryReader.
 * Callers switch modes with setStreamMode before reading. A boolean field starts false, so stream
 * mode is off until it is set. All stream-mode reads share one scratch buffer.
 */
package com.belvovio.parser.internal.c.a.i.t.readers;

import com.belvovio.parser.internal.core.shared.imaging.tools.conversion.BinaryConverter;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.io2.Stream;

public class StreamingBinaryReader extends BinaryReader {

    private boolean streamMode;
    /**
     * Reused by every stream-mode read. Eight bytes holds the widest value, a double; narrower
     * reads fill and decode only the first two or four bytes.
     */
    private final byte[] buffer = new byte[8];


    public StreamingBinaryReader(Stream data) {
        super(data);
    }

    public final void setStreamMode(boolean value) {
        streamMode = value;
    }

    @Override
    public int readInt32() {
        if (!streamMode) {
            return super.readInt32();
        }

        // Four bytes are copied into the scratch buffer and decoded from offset 0 in big-endian
        // order, so the first byte read is the most significant.
        getBaseStream().read(buffer, 0, 4);
        return BinaryConverter.bigEndian.toInt32(buffer, 0);
    }

    @Override
    public long readUInt32() {
        if (!streamMode) {
            return super.readUInt32();
        }

        getBaseStream().read(buffer, 0, 4);
        return BinaryConverter.bigEndian.toUInt32(buffer, 0);
    }

    @Override
    public short readInt16() {
        if (!streamMode) {
            return super.readInt16();
        }

        getBaseStream().read(buffer, 0, 2);
        return BinaryConverter.bigEndian.toInt16(buffer, 0);
    }

    @Override
    public int readUInt16() {
        if (!streamMode) {
            return super.readUInt16();
        }

        getBaseStream().read(buffer, 0, 2);
        return BinaryConverter.bigEndian.toUInt16(buffer, 0);
    }

    @Override
    public double readDouble() {
        if (!streamMode) {
            return super.readDouble();
        }

        getBaseStream().read(buffer, 0, 8);
        return BinaryConverter.bigEndian.toDouble(buffer, 0);
    }
}
