/*
 * Writes primitive values to a ByteStream in little-endian order, the byte layout BinaryReader
 * reads back. Byte, short and int writes stage their bytes in a reused 16-byte buffer and hand
 * them to the stream in one write call. Wider values are built from narrower ones: longs split
 * into two ints, and floats and doubles become their raw bits first. release closes the stream and
 * drops the buffer and encoding.
 */
package com.belvovio.parser.internal.core.compat.runtime.system.io;

import com.belvovio.parser.internal.c.a.e.system.Disposable;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ObjectDisposedException2;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.conversion.Decimal;

public class BinaryWriter implements Disposable {
    /**
     * A shared instance backed by ByteStream.Null, built through the protected no-argument
     * constructor.
     */
    public static BinaryWriter empty = new BinaryWriter();
    protected ByteStream stream;
    private com.belvovio.parser.internal.encoding.unicode.Encoding encoding;
    /**
     * Scratch array for writeByte, writeShort and writeInt, whose leading bytes are overwritten on
     * each call.
     */
    private byte[] buffer;
    private boolean closed;

    protected BinaryWriter() {
        this(ByteStream.Null, com.belvovio.parser.internal.encoding.unicode.Encoding.getDefault());
    }

    public BinaryWriter(ByteStream stream) {
        this(stream, com.belvovio.parser.internal.encoding.unicode.Encoding.getDefault());
    }

    public BinaryWriter(ByteStream stream, com.belvovio.parser.internal.encoding.unicode.Encoding encoding) {
        if (stream == null) {
            throw new ArgumentNullException2("output");
        } else if (encoding == null) {
            throw new ArgumentNullException2("encoding");
        } else if (!stream.canWrite()) {
            throw new ArgumentException2("Stream does not support writing or already closed.");
        } else {
            this.stream = stream;
            this.encoding = encoding;
            this.buffer = new byte[16];
        }
    }

    /**
     * Flushes first, so data already passed to the stream is pushed through before the caller uses
     * the stream directly.
     */
    public ByteStream getBaseStream() {
        this.flush();
        return this.stream;
    }

    public void close() {
        this.release(true);
    }

    @Override
    public void dispose() {
        this.release(true);
    }

    /**
     * The stream reference is kept; only the buffer and encoding are dropped, and closed is set.
     */
    protected void release(boolean disposing) {
        if (disposing && this.stream != null) {
            this.stream.close();
        }

        this.buffer = null;
        this.encoding = null;
        this.closed = true;
    }

    public void flush() {
        this.stream.flush();
    }

    /**
     * offset and origin go straight to ByteStream.seek, and the new position it returns is passed
     * back.
     */
    public long seek(int offset, int origin) {
        if (this.closed) {
            throw new ObjectDisposedException2("BinaryWriter", "Cannot seek a closed BinaryWriter");
        } else {
            return this.stream.seek(offset, origin);
        }
    }

    public void writeByte(byte value) {
        this.buffer[0] = value;
        this.stream.write(this.buffer, 0, 1);
    }

    /**
     * Checks on index and count are left to the stream's write.
     */
    public void writeBytesRange(byte[] bytes, int index, int count) {
        if (this.closed) {
            throw new ObjectDisposedException2("BinaryWriter", "Cannot write to a closed BinaryWriter");
        } else if (bytes == null) {
            throw new ArgumentNullException2("buffer");
        } else {
            this.stream.write(bytes, index, count);
        }
    }

    public void writeBytes(byte[] bytes) {
        this.stream.write(bytes, 0, bytes.length);
    }

    public void writeShort(short value) {
        // For example, 0x1234 is written as 0x34 followed by 0x12.
        this.buffer[0] = (byte) value;
        this.buffer[1] = (byte) (value >> 8);
        this.stream.write(this.buffer, 0, 2);
    }

    /**
     * Keeps only the low 16 bits, so 0x12345 is written as 0x45 0x23.
     */
    public void writeInt16(int value) {
        this.writeShort((short) value);
    }

    public void writeInt(int value) {
        if (this.closed) {
            throw new ObjectDisposedException2("BinaryWriter", "Cannot write to a closed BinaryWriter");
        } else {
            this.buffer[0] = (byte) value;
            this.buffer[1] = (byte) (value >> 8);
            this.buffer[2] = (byte) (value >> 16);
            this.buffer[3] = (byte) (value >> 24);
            this.stream.write(this.buffer, 0, 4);
        }
    }

    public void writeLongAsInt(long value) {
        this.writeInt((int) value);
    }

    /**
     * Writes the low half, then the high half. The arithmetic shift differs from
     * writeUnsignedLong's logical shift only in the upper 32 bits, which the int cast discards, so
     * both methods emit the same eight bytes; -1L gives eight 0xFF bytes.
     */
    public void writeLong(long value) {
        this.writeLongAsInt(value & 4294967295L);
        this.writeLongAsInt(value >> 32);
    }

    public void writeUnsignedLong(long value) {
        this.writeLongAsInt(value & 4294967295L);
        this.writeLongAsInt(value >>> 32);
    }

    public void writeFloat(float value) {
        this.writeInt(Float.floatToIntBits(value));
    }

    public void writeDouble(double value) {
        this.writeLong(Double.doubleToLongBits(value));
    }

    /**
     * Each of the four ints from Decimal.toBits becomes four little-endian bytes, in the order
     * readDecimal passes back to the Decimal constructor. All 16 bytes go out in a single write.
     */
    public void writeDecimal(Decimal value) {
        int[] bits = Decimal.toBits(value);
        byte[] bytes = new byte[16];
        bytes[0] = (byte) bits[0];
        bytes[1] = (byte) (bits[0] >> 8);
        bytes[2] = (byte) (bits[0] >> 16);
        bytes[3] = (byte) (bits[0] >> 24);
        bytes[4] = (byte) bits[1];
        bytes[5] = (byte) (bits[1] >> 8);
        bytes[6] = (byte) (bits[1] >> 16);
        bytes[7] = (byte) (bits[1] >> 24);
        bytes[8] = (byte) bits[2];
        bytes[9] = (byte) (bits[2] >> 8);
        bytes[10] = (byte) (bits[2] >> 16);
        bytes[11] = (byte) (bits[2] >> 24);
        bytes[12] = (byte) bits[3];
        bytes[13] = (byte) (bits[3] >> 8);
        bytes[14] = (byte) (bits[3] >> 16);
        bytes[15] = (byte) (bits[3] >> 24);
        this.stream.write(bytes, 0, 16);
    }
}
