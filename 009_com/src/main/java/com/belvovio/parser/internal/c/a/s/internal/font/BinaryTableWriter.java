package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.engine.port.shared.internal.operators.Operators;
import com.belvovio.parser.internal.engine.port.shared.ms.System.Disposable;

/**
 * The type Binary font writer.
 */
class BinaryTableWriter implements Disposable {
    private BaseStream stream;
    private boolean ownsStream;

    /**
     * Instantiates a new Binary font writer.
     *
     * @param stream the stream
     */
    public BinaryTableWriter(BaseStream stream) {
        this(stream, true);
    }

    /**
     * Instantiates a new Binary font writer.
     *
     * @param stream     the stream
     * @param ownsStream whether dispose closes the stream
     */
    public BinaryTableWriter(BaseStream stream, boolean ownsStream) {
        this.stream = stream;
        this.ownsStream = ownsStream;
    }

    /**
     * Seek to.
     *
     * @param position the position
     */
    public final void seekTo(long position) {
        stream.seek(position, 0);
    }

    /**
     * Write byte.
     *
     * @param data the data
     */
    public final void writeByte(byte data) {
        stream.writeByte(data);
    }

    /**
     * Write 16unsigned.
     *
     * @param data the data
     */
    public final void writeUInt16(int data) {
        stream.writeByte((byte) (Operators.toInt(data, 8) >> 8));
        stream.writeByte(Operators.toByte(data, 8));
    }

    /**
     * Write signed byte.
     *
     * @param data the data
     */
    public final void writeSByte(byte data) {
        stream.writeByte(data);
    }

    /**
     * Write an unsigned value of the given byte count, most significant byte first.
     *
     * @param bytesCount the bytes count
     * @param data       the data
     */
    public final void writeUInt(int bytesCount, int data) {
        int i = bytesCount;
        while (i-- > 0) {
            stream.writeByte((byte) (data >> (8 * i)));
        }
    }

    /**
     * Write bytes.
     *
     * @param data the data
     */
    public final void writeBytes(byte[] data) {
        stream.write(data, 0, data.length);
    }

    @Override
    public final void dispose() {
        // A borrowed stream stays open, so the caller can keep using it.
        if (ownsStream) {
            stream.close();
        }
    }
}
