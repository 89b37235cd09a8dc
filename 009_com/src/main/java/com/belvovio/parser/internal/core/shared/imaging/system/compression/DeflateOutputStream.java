package com.belvovio.parser.internal.core.shared.imaging.system.compression;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.CodecException;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ValidationException;
import com.belvovio.parser.internal.ported.engine.core.impl.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.graphics.multithreading.InterruptFlag;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Write-only stream that deflates written bytes into innerStream. Position, seek and read throw.
 * When writeChecksum is set, closing appends the CRC-32 and the byte count.
 */
public class DeflateOutputStream extends Stream {
    protected int bufferSize = 8 * 1024;
    protected byte[] buffer;
    protected Stream innerStream;
    private Crc32Calculator crc32;
    private final boolean leaveOpen;
    private final int compressionLevel;
    private final boolean writeChecksum;

    private boolean disposed;

    private DeflateStream deflater;

    /**
     * Initializes a new instance of the {@link DeflateOutputStream} class.
     *
     * @param innerStream      the stream that receives the deflated data.
     * @param compressionLevel the compression level.
     * @param writeChecksum    the value that indicates whether to write the checksum.
     * @param leaveOpen        the value that indicates whether to leave the inner stream open when this stream is closed.
     */
    public DeflateOutputStream(Stream innerStream, int compressionLevel, boolean writeChecksum, boolean leaveOpen) {
        this.innerStream = innerStream;
        this.leaveOpen = leaveOpen;
        this.compressionLevel = compressionLevel;
        this.writeChecksum = writeChecksum;
        // crc32 exists only when writeChecksum is true. finishDeflate relies on that pairing.
        if (this.writeChecksum) {
            this.crc32 = new Crc32Calculator();
        }
    }

    /// <summary>
    /// Gets a value indicating whether the current stream supports reading.
    /// </summary>
    /// <value>true if the inner stream supports reading; otherwise, false.</value>
    @Override
    public boolean canRead() {
        return this.innerStream.canRead();
    }

    /// <summary>
    /// Gets a value indicating whether the current stream supports seeking.
    /// </summary>
    /// <value>Always false: seeking and position are not supported.</value>
    @Override
    public boolean canSeek() {
        return false;
    }

    /// <summary>
    /// Gets a value indicating whether the current stream supports writing.
    /// </summary>
    /// <value>true if the inner stream supports writing; otherwise, false.</value>
    @Override
    public boolean canWrite() {
        return this.innerStream.canWrite();
    }

    /// <summary>
    /// Gets the length in bytes of the inner stream.
    /// </summary>
    @Override
    public long getLength() {
        return this.innerStream.getLength();
    }

    /// <summary>
    /// Not supported.
    /// </summary>
    @Override
    public long getPosition() {
        throw new NotImplementedException2();
    }

    /// <summary>
    /// Not supported.
    /// </summary>
    @Override
    public void setPosition(long value) {
        throw new NotImplementedException2();
    }

    /**
     * Created on the first non-empty write. If nothing was ever written, close writes neither
     * deflate output nor the checksum trailer.
     */
    private DeflateStream ensureDeflater() {
        if (this.deflater == null) {
            this.deflater = new DeflateStream();
            this.deflater.status = 0;
            this.deflater.initialize(this.compressionLevel, this.writeChecksum);
        }

        return this.deflater;
    }

    private byte[] ensureBuffer() {
        if (this.buffer == null) {
            this.buffer = new byte[this.bufferSize];
        }

        return this.buffer;
    }

    /// <summary>
    /// Finishes the deflation, releases the deflater and closes the inner stream unless it is left open.
    /// </summary>
    @Override
    public void close() {
        // A null innerStream marks the stream as closed, so a second close does nothing.
        if (this.innerStream == null) {
            return;
        }

        // The finally block ends the deflater and closes the inner stream even if finishing
        // throws.
        try {
            this.finishDeflate();
        } finally {
            if (this.deflater != null) {
                this.deflater.end();
                this.deflater = null;
            }

            if (!this.leaveOpen) {
                this.innerStream.close();
            }

            this.innerStream = null;

        }
    }

    /// <summary>
    /// Flushes the inner stream.
    /// </summary>
    @Override
    public void flush() {
        this.innerStream.flush();
    }

    /// <summary>
    /// Not supported.
    /// </summary>
    @Override
    public int read(byte[] buffer, int offset, int count) {
        throw new NotImplementedException2();
    }

    /// <summary>
    /// Not supported.
    /// </summary>
    @Override
    public long seek(long offset, int origin) {
        throw new NotImplementedException2();
    }

    /// <summary>
    /// Sets the length of the inner stream.
    /// </summary>
    /// <param name="value">Desired length of the inner stream in bytes.</param>
    @Override
    public void setLength(long value) {
        this.innerStream.setLength(value);
    }

    /// <summary>
    /// Writes a sequence of bytes to the current stream and advances the current position within this stream by the number of bytes written.
    /// </summary>
    /// <param name="buffer">The buffer to be written to the current stream.</param>
    /// <param name="offset">The zero-based offset.</param>
    /// <param name="count">The number of bytes to write.</param>
    @Override
    public void write(byte[] buffer, int offset, int count) {
        // The CRC is taken over the uncompressed input and is updated before the zero-count
        // return.
        if (this.crc32 != null) {
            this.crc32.update(buffer, offset, count);
        }

        if (count == 0) {
            return;
        }

        InterruptFlag flag = InterruptFlag.current();

        // The deflater is handed the caller's array itself, so the caller must not change it
        // during this call.
        this.ensureDeflater().input = buffer;
        this.deflater.inputPos = offset;
        this.deflater.inputAvailable = count;
        // Repeat until all input is consumed and a call left output space unused. A completely
        // full buffer may mean more output is pending.
        do {

            // Interruption is checked once per output chunk, so a long write can be stopped
            // midway.
            if (null != flag && flag.isInterrupted()) {
                throw new ValidationException("The operation has been interrupted.");
            }

            this.deflater.output = this.ensureBuffer();
            this.deflater.outputPos = 0;
            this.deflater.outputAvailable = this.buffer.length;

            int rc = this.deflater.deflate(false);
            // Only return codes 0 and 1 are accepted. Any other code fails the write.
            if (rc != 0 && rc != 1) {
                throw new CodecException("deflating error ");
            }

            // Only the bytes produced in this pass are written, and the count may be zero.
            this.innerStream.write(this.buffer, 0, this.buffer.length - this.deflater.outputAvailable);

        }
        while (!(this.deflater.inputAvailable == 0 && this.deflater.outputAvailable != 0));
    }

    @Override
    protected void dispose(boolean disposing) {
        // Closes only when disposing and not already closed. Repeat calls do nothing.
        if (!this.disposed) {
            if (disposing && this.innerStream != null) {
                this.close();
            }

            this.disposed = true;
        }
    }

    private void finishDeflate() {
        if (this.deflater == null) {
            return;
        }

        // Same loop as write, but deflate(true) flushes the remaining compressed data.
        do {
            this.deflater.output = this.ensureBuffer();
            this.deflater.outputPos = 0;
            this.deflater.outputAvailable = this.buffer.length;
            int rc = this.deflater.deflate(true);

            if (rc != 1 && rc != 0) {
                throw new CodecException(StringHelper.formatWithArgs("deflating error.", new Object[0]));
            }

            if (this.buffer.length - this.deflater.outputAvailable > 0) {
                this.innerStream.write(this.buffer, 0, this.buffer.length - this.deflater.outputAvailable);
            }
        }
        while (!(this.deflater.inputAvailable == 0 && this.deflater.outputAvailable != 0));

        this.flush();

        // The trailer is the CRC-32 followed by the input length modulo 2^32. For example, 5 GiB
        // of input is stored as 1073741824.
        if (this.writeChecksum) {
            int c32 = this.crc32.getValue();
            this.innerStream.write(ByteConverter.getBytesInt32(c32), 0, 4);
            int total = (int)((this.crc32.getBytesProcessed() & 0xFFFFFFFFL));
            this.innerStream.write(ByteConverter.getBytesInt32(total), 0, 4);
        }
    }
}
