/*
 * Compresses bytes written to it and passes the compressed output to a wrapped BinaryStream;
 * reading, seeking and positions are unsupported. A DeflaterState is created on first use with the
 * given level and header flag, and write and finish both drive it through a reusable 8192-byte
 * output buffer, sending each pass's output to the wrapped stream. close runs finish to emit the
 * remaining compressed data, ends the deflater, closes the wrapped stream unless leaveOpen was
 * set, and clears baseStream so later close calls return at once; dispose closes only once.
 */
package com.belvovio.parser.internal.porting.dotnet.ms.core.System.Drawing.imagecodecs.core.compressors;

import com.belvovio.parser.exceptions.System.InvalidOperationException;
import com.belvovio.parser.exceptions.System.NotImplementedException;
import com.belvovio.parser.internal.porting.dotnet.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.porting.dotnet.ms.System.Strings;

public class DeflaterStream extends BinaryStream{
    protected BinaryStream baseStream;
    /**
     * Size of the lazily allocated output buffer that each deflate pass fills before its contents
     * go to baseStream.
     */
    protected int _bufferSize = 8192;
    protected byte[] outputBuffer;
    private boolean disposed;
    private final boolean leaveOpen;
    /**
     * Updated only when set; it sees every write, including empty ones, before compression.
     */
    private Crc32 checksum;
    private final int level;
    private final boolean noHeader;
    private DeflaterState deflater;

    public DeflaterStream(BinaryStream baseStream, int level, boolean noHeader, boolean leaveOpen) {
        this.baseStream = baseStream;
        this.leaveOpen = leaveOpen;
        this.level = level;
        this.noHeader = noHeader;
    }

    @Override
    public boolean canRead() {
        return this.baseStream.canRead();
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return this.baseStream.canWrite();
    }

    @Override
    public long getLength() {
        return this.baseStream.getLength();
    }

    @Override
    public long getPosition() {
        throw new NotImplementedException();
    }

    @Override
    public void setPosition(long value) {
        throw new NotImplementedException();
    }

    /**
     * Builds the deflater lazily on the first call, in mode 0, using the level and noHeader given
     * to the constructor.
     */
    private DeflaterState getDeflater() {
        if (this.deflater == null) {
            this.deflater = new DeflaterState();
            this.deflater.mode = 0;
            this.deflater.init(this.level, this.noHeader);
        }

        return this.deflater;
    }

    private byte[] getOutputBuffer() {
        if (this.outputBuffer == null) {
            this.outputBuffer = new byte[this._bufferSize];
        }

        return this.outputBuffer;
    }

    @Override
    public void close() {
        // A null baseStream means close already ran; returning keeps a second call from finishing
        // or closing the wrapped stream again.
        if (this.baseStream == null) {
            return;
        }
        try {
            this.finish();
        } finally {
            if (this.getDeflater() != null) {
                this.deflater.end();
            }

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
        throw new NotImplementedException();
    }

    @Override
    public long seek(long offset, int origin) {
        throw new NotImplementedException();
    }

    @Override
    public void setLength(long value) {
        this.baseStream.setLength(value);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (this.checksum != null) {
            this.checksum.update(buffer, offset, count);
        }

        if (count == 0) {
            return;
        }

        // Points the deflater at the caller's range; it consumes the range by lowering
        // inputAvailable.
        this.getDeflater().inputBuffer = buffer;
        this.deflater.inputOffset = offset;
        this.deflater.inputAvailable = count;

        do {
            this.deflater.outputBuffer = this.getOutputBuffer();
            this.deflater.outputOffset = 0;
            this.deflater.outputAvailable = this.outputBuffer.length;

            int status = this.deflater.deflate(false);

            // Only statuses 0 and 1 count as progress; any other status aborts the write.
            if (status != 0 && status != 1) {
                throw new InvalidOperationException(Strings.format("CompressorException: deflating error."));
            }

            // Writes what this pass produced, then repeats while input remains or the buffer came
            // back full, since a full buffer, e.g. all 8192 bytes used with outputAvailable 0, may
            // mean more output is pending.
            this.baseStream.write(this.outputBuffer, 0, this.outputBuffer.length - this.deflater.outputAvailable);
        } while (!(this.deflater.inputAvailable == 0 && this.deflater.outputAvailable != 0));
    }

    @Override
    protected void dispose(boolean disposing) {
        if (!this.disposed) {
            if (disposing && (this.baseStream != null)) {
                this.close();
            }

            this.disposed = true;
        }
    }

    /**
     * Makes closing deflate(true) passes until no input is left and the buffer has room, writing
     * only passes that produced bytes, then flushes baseStream; without a deflater nothing was
     * written and it returns.
     */
    private void finish() {
        if (this.deflater == null) {
            return;
        }
        do {
            this.deflater.outputBuffer = this.getOutputBuffer();
            this.deflater.outputOffset = 0;
            this.deflater.outputAvailable = this.outputBuffer.length;

            int status = this.deflater.deflate(true);

            if (status == 1 || status == 0) {
                if (this.outputBuffer.length - this.deflater.outputAvailable > 0) {
                    this.baseStream.write(this.outputBuffer, 0, this.outputBuffer.length - this.deflater.outputAvailable);
                }
            } else {
                throw new InvalidOperationException(Strings.format("CompressorException: deflating error."));
            }
        } while (!(this.deflater.inputAvailable == 0 && this.deflater.outputAvailable != 0));

        this.flush();
    }

}
