/*
 * Write-only stream that compresses the bytes passed to write with a ZlibDeflater and forwards the
 * output to a wrapped stream through one reused buffer. The deflater is created lazily with the
 * constructor's level and checksum flag. close runs finish, which drains the deflater before the
 * wrapped stream is closed or released. When writeChecksum is set, finish then appends a CRC-32 of
 * the uncompressed input and its byte count. Reading, seeking and position are not supported.
 */
package com.aspose.email.internal.inflate;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.xmp.XmpTypeException;

public class DeflateStream extends Stream {
    private final int level;
    private final boolean leaveOpen;
    private boolean disposed;
    private Crc32 checksum;
    /**
     * Output chunk for the deflater, allocated on first use at bufferSize bytes and reused by
     * every deflate call.
     */
    protected byte[] buffer;
    protected int bufferSize = 8192;
    protected Stream baseStream;
    private ZlibDeflater deflater;
    private final boolean writeChecksum;

    public DeflateStream(Stream stream, int level, boolean writeChecksum, boolean leaveOpen) {
        baseStream = stream;
        this.leaveOpen = leaveOpen;
        this.level = level;
        this.writeChecksum = writeChecksum;
        // Without writeChecksum, checksum stays null, so write skips the CRC update and finish
        // writes no trailer.
        if (this.writeChecksum) checksum = new Crc32();
    }

    @Override
    public boolean canRead() {
        return baseStream.canRead();
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return baseStream.canWrite();
    }

    @Override
    public long getLength() {
        return baseStream.getLength();
    }

    @Override
    public long getPosition() {
        throw new NotImplementedException();
    }

    @Override
    public void setPosition(long value) {
        throw new NotImplementedException();
    }

    private ZlibDeflater getDeflater() {
        if (deflater == null) {
            deflater = new ZlibDeflater();
            deflater.strategy = 0;
            deflater.initializeDeflate(
                    level,
                    writeChecksum);
        }
        return deflater;
    }

    private byte[] getBuffer() {
        if (buffer == null)
            buffer = new byte[bufferSize];
        return buffer;
    }

    @Override
    public void close() {
        // A null baseStream marks the stream as already closed, so a second close does nothing.
        if (baseStream == null)
            return;
        try {
            finish();
        } finally {
            if (getDeflater() != null) {
                deflater.endDeflate();
            }
            if (!leaveOpen) baseStream.close();
            baseStream = null;
        }
    }

    @Override
    public void flush() {
        baseStream.flush();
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
        baseStream.setLength(value);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        // The CRC covers the uncompressed input. It is updated before the zero-count check, and an
        // empty write leaves it unchanged.
        if (checksum != null)
            checksum.update(buffer, offset, count);

        if (count == 0)
            return;

        // The deflater reads straight from the caller's array, starting at offset, for count
        // bytes.
        getDeflater().inputBuffer = buffer;
        deflater.nextIn = offset;
        deflater.availableBytesIn = count;

        int status;
        // Each round refills the whole buffer. The loop stops only once all input is used and the
        // last call left room in the buffer, because a full buffer means more output may still be
        // pending.
        do {
            deflater.outputBuffer = getBuffer();
            deflater.nextOut = 0;
            deflater.availableBytesOut = this.buffer.length;

            status = deflater.deflate(false);

            // deflate(false) compresses without ending the data. Status 0 or 1 is accepted, and
            // any other value raises an error.
            if (!(status == 0 || status == 1))
                throw new XmpTypeException("deflating error ");
            baseStream.write(this.buffer, 0, this.buffer.length - deflater.availableBytesOut);

        } while (!(deflater.availableBytesIn == 0 && deflater.availableBytesOut != 0));
    }

    @Override
    protected void dispose(boolean disposing) {
        // Only a call with disposing true closes the stream, and the disposed flag makes repeat
        // calls do nothing.
        if (!disposed) {
            if (disposing && baseStream != null) {
                close();
            }
            disposed = true;
        }
    }

    private void finish() {
        // A null deflater means no non-empty write happened, so there is nothing to drain and no
        // trailer is written.
        if (deflater == null) {
            return;
        }
        int status;
        do {
            deflater.outputBuffer = getBuffer();
            this.deflater.nextOut = 0;
            this.deflater.availableBytesOut = this.buffer.length;

            // deflate(true) asks the deflater to emit everything left and end the compressed data.
            // Empty chunks are not forwarded.
            status = this.deflater.deflate(true);

            if (!(status == 1 || status == 0))
                throw new XmpTypeException(StringUtil.format("deflating error."));

            if (this.buffer.length - this.deflater.availableBytesOut > 0)
                baseStream.write(this.buffer, 0, this.buffer.length - this.deflater.availableBytesOut);

        } while (!(this.deflater.availableBytesIn == 0 && this.deflater.availableBytesOut != 0));
        flush();

        if (writeChecksum) {
            // The trailer is the CRC value held in adler, then the total input byte count masked
            // to 32 bits. Each is four bytes from BitConverter.
            int adler = checksum.getValue();
            baseStream.write(BitConverter.getBytesInt32(adler), 0, 4);
            int totalCount = (int) (checksum.getByteCount() & 0xFFFFFFFFL);
            baseStream.write(BitConverter.getBytesInt32(totalCount), 0, 4);
        }
    }
}
