/*
 * Reads bytes, 16- and 32-bit integers and strings from a stream; each implementation fixes one
 * byte order.
 */
package com.belvovio.parser.internal.c.a.i.t.datareaders;

public interface DataReader {
    public abstract byte readByte();

    public abstract int readUInt16();

    public abstract int readInt32();

    public abstract int decodeInt(byte[] b, int off);

    public abstract String readString(int count);

    public abstract byte[] readBytes(int count);
}
