/*
 * Compresses the bytes written into it and writes the result to an inner stream, so it supports
 * writing only; read, seek and position calls throw. Each write hands the caller's array to a
 * DeflateStream, created on the first non-empty write, and drains its output through one reused
 * 8192-byte buffer. When a checksum is enabled, a Crc32 tracks all uncompressed input. Closing
 * runs a final flushing deflate, appends the checksum trailer when enabled, ends the deflater and
 * closes the inner stream unless leaveOpen is set.
 */
package com.aspose.ms.compression.deflate;

import com.aspose.slides.runtime.runtime.TypeUtil;
import com.aspose.slides.runtime.system.ByteConverter;
import com.aspose.slides.runtime.system.StringUtil;
import com.aspose.slides.runtime.system.UnsupportedOperation;
import com.aspose.slides.internal.system.io.ByteStream;

public class DeflateOutputStream extends ByteStream {
    private final boolean leaveOpen;
    private final int level;
    private final boolean useChecksum;
    protected ByteStream innerStream;
    protected int bufferSize;
    protected byte[] buffer;
    private Crc32 checksum;
    private boolean closed;
    private DeflateStream deflater;

    {
        bufferSize = 8192;
    }

    public DeflateOutputStream(ByteStream streamToBeCompressed, int compressionLevel, boolean hasZlibHeader,
                               boolean leaveOpen) {
        super();
        this.innerStream = streamToBeCompressed;
        this.leaveOpen = leaveOpen;
        this.level = compressionLevel;
        // hasZlibHeader controls both the Crc32 here and the wrap flag that getDeflater passes to
        // the deflater.
        this.useChecksum = hasZlibHeader;

        if (this.useChecksum)
            this.checksum = new Crc32();
    }

    @Override
    public boolean canRead() {
        return this.innerStream.canRead();
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return this.innerStream.canWrite();
    }

    @Override
    public long getLength() {
        return this.innerStream.getLength();
    }

    @Override
    public long getPosition() {
        throw new UnsupportedOperation();
    }

    @Override
    public void setPosition(long value) {
        throw new UnsupportedOperation();
    }

    int getChecksumValue() {
        if (this.checksum == null)
            return 0;
        return this.checksum.getValue();
    }

    private DeflateStream getDeflater() {
        if (this.deflater == null) {
            this.deflater = new DeflateStream();
            this.deflater.strategy = StrategyKind.DEFAULT_STRATEGY;
            // The compression level is passed on as the window-bits value of DeflateStream.
            this.deflater.initWithLevelAndWrap(this.level, this.useChecksum);
        }
        return this.deflater;
    }

    private byte[] getBuffer() {
        if (this.buffer == null)
            buffer = new byte[bufferSize];
        return buffer;
    }

    @Override
    public void close() {
        // A null inner stream marks an already closed stream, so repeated close calls return at
        // once.
        if (this.innerStream == null)
            return;
        try {
            finishDeflate();
        } finally {
            // This block runs even when finishDeflate throws. getDeflater creates a deflater if
            // nothing was written, so endDeflate always has a state to end.
            if (getDeflater() != null)
                this.deflater.endDeflate();

            if (!this.leaveOpen)
                this.innerStream.close();

            this.innerStream = null;
        }
    }

    @Override
    public void flush() {
        this.innerStream.flush();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        throw new UnsupportedOperation();
    }

    @Override
    public long seek(long offset, int origin) {
        throw new UnsupportedOperation();
    }

    @Override
    public void setLength(long value) {
        this.innerStream.setLength(value);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (this.checksum != null)
            this.checksum.update(buffer, offset, count);

        if (count == 0)
            return;

        this.getDeflater().input = buffer;
        this.deflater.nextIn = offset;
        this.deflater.availIn = count;
        boolean doneDeflating = false;

        // Each pass gives the deflater the whole buffer and writes out what it produced. The loop
        // ends only when all input is consumed and the buffer was not filled. A full buffer
        // (availOut 0) may mean more output is pending, so another pass runs even if availIn is
        // already 0.
        do {
            this.deflater.output = this.getBuffer();
            this.deflater.nextOut = 0;
            this.deflater.availOut = this.buffer.length;

            int rc = this.deflater.deflate(false);
            if (rc != StatusKind.STATUS_OK && rc != StatusKind.STATUS_STREAM_END)
                throw new IllegalStateException(
                        StringUtil.concat("CompressorException: deflating: ", this.deflater.message));

            this.innerStream.write(this.buffer, 0, this.buffer.length - this.deflater.availOut);

            doneDeflating = this.deflater.availIn == 0 && this.deflater.availOut != 0;
        } while (!doneDeflating);
    }

    @Override
    protected void dispose(boolean disposing) {
        // The closed flag makes dispose act only once; close runs only when disposing and the
        // inner stream is still set.
        if (!this.closed) {
            if (disposing && this.innerStream != null)
                close();
            this.closed = true;
        }
    }

    private void finishDeflate() {
        // With no deflater nothing was ever written, so nothing is emitted, not even a checksum
        // trailer.
        if (this.deflater == null)
            return;
        boolean doneDeflating = false;

        do {
            this.deflater.output = this.getBuffer();
            this.deflater.nextOut = 0;
            this.deflater.availOut = this.buffer.length;
            // Deflating with flush set drains the remaining compressed data, and passes that
            // produce nothing write nothing to the inner stream.
            int rc = this.deflater.deflate(true);
            if (rc != StatusKind.STATUS_STREAM_END && rc != StatusKind.STATUS_OK)
                throw new IllegalStateException(
                        StringUtil.format("CompressorException: deflating: {0}", this.deflater.message));

            if (this.buffer.length - this.deflater.availOut > 0)
                this.innerStream.write(buffer, 0, buffer.length - this.deflater.availOut);

            doneDeflating = this.deflater.availIn == 0 && this.deflater.availOut != 0;
        } while (!doneDeflating);

        this.flush();

        // The trailer is 4 bytes of the checksum value, then 4 bytes of the input byte count cut
        // to its low 32 bits. For 5,000,000,000 bytes, the second field holds 705,032,704.
        if (useChecksum) {
            int adler = this.checksum.getValue();
            this.innerStream.write(ByteConverter.getBytes(adler), 0, 4);

            long bytesRead = this.checksum.getBytesRead();
            adler = TypeUtil.toInt(bytesRead & 0xffffffffL, 11);

            this.innerStream.write(ByteConverter.getBytes(adler), 0, 4);
        }
    }
}
