/*
 * Deflates everything written to it into baseStream through a DeflateContext created on the first
 * non-empty write with the stored level and nowrap flag. Each write points the context at the
 * caller's bytes and repeats deflate(false) through one buffer of bufferSize bytes, copying each
 * produced part to baseStream. close runs finish, which repeats deflate(true) until output drains,
 * then ends the context and closes baseStream unless leaveOpen is set. Reading, seeking and
 * position are not supported, and a null baseStream marks the stream closed.
 */
package com.belvovio.parser.internal.deflate;

import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.common.ported.system.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class ZlibOutputStream extends Stream {
    @Override public boolean canRead() {
        return baseStream.canRead();
    }

    @Override public boolean canSeek() {
        return false;
    }

    @Override public boolean canWrite() {
        return baseStream.canWrite();
    }

    @Override public long getLength() {
        return baseStream.getLength();
    }

    @Override public long getPosition() {
        throw new NotImplementedException2();
    }

    @Override public void setPosition(long value) {
        throw new NotImplementedException2();
    }

    private DeflateContext deflater;
    private Crc32 crc;
    private final boolean leaveOpen;
    private final int compressionLevel;
    private final boolean nowrap;

    //------------------------------------------------------------------------------

    private DeflateContext getDeflater() {
        if (deflater == null) {
            deflater = new DeflateContext();
            deflater.strategy = 0;

            // The context's constructor has already set up level 6 with noWrap true; this replaces
            // that state with the stream's own settings.
            deflater.setLevelAndInit(compressionLevel, nowrap);
        }

        return deflater;
    }

    protected byte[] buffer;

    private byte[] getBuffer() {
        if (buffer == null) {
            // Allocated once at first use, so changing bufferSize later has no effect.
            buffer = new byte[bufferSize];
        }
        return buffer;
    }

    protected int bufferSize = 8192;
    protected Stream baseStream;
    private boolean disposed;

    //------------------------------------------------------------------------------

    public ZlibOutputStream(Stream baseStream, int compressionLevel, boolean nowrap, boolean leaveOpen) {
        this.baseStream = baseStream;
        this.leaveOpen = leaveOpen;
        this.compressionLevel = compressionLevel;
        this.nowrap = nowrap;
    }

    //------------------------------------------------------------------------------

    @Override
    public void close() {
        // A second close returns at once because baseStream is already null.
        if (this.baseStream == null) {
            return;
        }

        try {
            // finish runs inside try so the context is ended and baseStream handled even if finish
            // throws.
            finish();
        } finally {

            if (this.getDeflater() != null) {
                this.deflater.end();
            }

            // With leaveOpen set, baseStream stays usable after this stream closes.
            if (!this.leaveOpen) {
                this.baseStream.close();
            }
            this.baseStream = null;
        }
    }

    @Override
    public void flush() {
        this.baseStream.flush();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        throw new NotImplementedException2();
    }

    @Override
    public long seek(long offset, int origin) {
        throw new NotImplementedException2();
    }

    @Override
    public void setLength(long value) {
        baseStream.setLength(value);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        int err;

        if (crc != null) {
            crc.update(buffer, offset, count);
        }

        // An empty write returns before any deflater is created.
        if (count == 0) {
            return;
        }

        // The caller's array is used in place; the deflater reads from it only during this loop.
        getDeflater().input = buffer;
        this.deflater.inputOffset = offset;
        this.deflater.inputRemaining = count;

        boolean finish = false;
        // Another pass runs unless all input is consumed and the last pass left room in the
        // buffer. With 8192 bytes produced into an 8192-byte buffer it loops; with 3000 produced
        // and no input left it stops.
        do {
            this.deflater.output = getBuffer();
            this.deflater.outputOffset = 0;
            this.deflater.outputRemaining = this.buffer.length;

            err = this.deflater.deflate(finish);

            // Only results 0 and 1 count as success.
            if (err != 0 && err != 1) {
                throw new com.belvovio.parser.internal.core.common.ported.system.Exceptions.InvalidOperationException2(StringHelper.formatWithArgs(
                        "CompressorException: deflating error.", new Object[0]));
            }

            // Bytes produced equal the buffer length minus what the deflater left unused.
            baseStream.write(this.buffer, 0, this.buffer.length - this.deflater.outputRemaining);
        } while (!(this.deflater.inputRemaining == 0 && this.deflater.outputRemaining != 0));
    }

    //------------------------------------------------------------------------------

    @Override
    protected void dispose(boolean disposing) {
        // disposed makes repeat calls no-ops; close runs only when disposing and baseStream is
        // still set.
        if (!disposed) {
            if (disposing && baseStream != null) {
                this.close();
            }

            disposed = true;
        }
    }

    //------------------------------------------------------------------------------

    private void finish() {
        // Returns when no write ever created the deflater.
        if (this.deflater == null) {
            return;
        }

        int err;

        do {
            this.deflater.output = getBuffer();
            this.deflater.outputOffset = 0;
            this.deflater.outputRemaining = this.buffer.length;

            err = this.deflater.deflate(true);

            if (err != 1 && err != 0) {
                throw new com.belvovio.parser.internal.core.common.ported.system.Exceptions.InvalidOperationException2(StringHelper.formatWithArgs(
                        "CompressorException: deflating error.", new Object[0]));
            }

            // Passes that produced nothing write nothing to baseStream.
            if (this.buffer.length - this.deflater.outputRemaining > 0) {
                this.baseStream.write(this.buffer, 0, this.buffer.length - this.deflater.outputRemaining);
            }
        } while (!(this.deflater.inputRemaining == 0 && this.deflater.outputRemaining != 0));

        this.flush();
    }
}
