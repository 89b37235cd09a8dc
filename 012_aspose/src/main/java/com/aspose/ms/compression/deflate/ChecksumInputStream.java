package com.aspose.ms.compression.deflate;

import com.aspose.slides.runtime.lang.ArgumentException2;
import com.aspose.slides.internal.system.io.ByteStream;
import com.aspose.slides.runtime.util.TypeUtil;

/**
 * A wrapper stream which also calculates the CRC-32 checksum of the data passed through it.
 */
class ChecksumInputStream extends ByteStream {
    /**
     * -99 marks an unknown length. In that case reads are unbounded and length() defers to the
     * source.
     */
    private static final long UNKNOWN_LENGTH = -99L;


    private final Crc32 checksum;
    private final ByteStream source;
    private long length = UNKNOWN_LENGTH;
    private boolean closeSource;


    /**
     * Creates a new instance of the ChecksumInputStream class.
     *
     * @param s The source stream.
     */
    public ChecksumInputStream(ByteStream s) {
        // Without an explicit flag, closeSource is true.
        this(true, UNKNOWN_LENGTH, s);
    }

    public ChecksumInputStream(ByteStream s, boolean closeSource) {
        this(closeSource, UNKNOWN_LENGTH, s);
    }

    public ChecksumInputStream(ByteStream s, long length) {
        this(true, length, s);
        // Negative lengths are rejected, so a known length can never collide with UNKNOWN_LENGTH.
        if (length < 0) {
            throw new ArgumentException2("length");
        }
    }

    public ChecksumInputStream(ByteStream s, long length, boolean closeSource) {
        this(closeSource, length, s);
        if (length < 0) {
            throw new ArgumentException2("length");
        }
    }

    /**
     * The boolean-first order keeps this signature distinct from the public (ByteStream, long,
     * boolean) constructor.
     */
    private ChecksumInputStream(boolean closeSource, long length, ByteStream s) {
        source = s;
        checksum = new Crc32();
        this.length = length;
        this.closeSource = closeSource;

    }


    /**
     * Gets a value indicating whether the source stream supports reading.
     */
    @Override
    public boolean canRead() {
        return source.canRead();
    }

    /**
     * Gets a value indicating whether the source stream supports writing.
     */
    @Override
    public boolean canWrite() {
        return source.canWrite();
    }

    /**
     * Gets a value indicating whether the source stream supports seeking.
     */
    @Override
    public boolean canSeek() {
        return source.canSeek();
    }

    /**
     * Gets the checksum value of the stream.
     */
    public int getChecksumValue() {
        return checksum.getValue();
    }

    /**
     * Gets the flag that decides whether the source is left open when the stream is disposed.
     */
    public boolean getCloseSource() {
        return closeSource;
    }

    /**
     * Sets the flag that decides whether the source is left open when the stream is disposed.
     */
    public void setCloseSource(boolean value) {
        closeSource = value;
    }

    /**
     * Gets the length of the data.
     */
    @Override
    public long length() {
        if (this.length == UNKNOWN_LENGTH)
            return source.length();
        return this.length;
    }

    /**
     * Gets the position, that is the amount of bytes passed through the stream.
     */
    @Override
    public long getPosition() {
        // Counts every byte checksummed, which includes bytes written as well as bytes read.
        return this.checksum.getBytesRead();
    }

    /**
     * Sets the length of the stream. Always throws an exception.
     */
    @Override
    public void setLength(long value) {
        // Setting the length is unsupported.
        throw new com.aspose.slides.runtime.lang.UnsupportedOperation();
    }

    /**
     * Clocks the total amount of bytes read from the source stream by now.
     */
    public long getBytesRead() {
        return checksum.getBytesRead();
    }

    /**
     * Disposes the current stream.
     */
    @Override
    public void dispose() {
        super.dispose();
        if (closeSource) {
            source.dispose();
        }
    }

    /**
     * Flushes the stream.
     */
    @Override
    public void flush() {
        source.flush();
    }

    /**
     * Reads the specified amount of bytes from the underlying stream and calculates the CRC-32 checksum.
     *
     * @param buffer The buffer to store the read data.
     * @param offset The offset to start at.
     * @param count  The amount of bytes to read from the stream.
     * @return The actual amount of bytes read.
     */
    @Override
    public int read(byte[] buffer, int offset, int count) {
        int amount = count;
        if (this.length != UNKNOWN_LENGTH) {
            // Once the limit is reached, returns 0 without touching the source.
            if (checksum.getBytesRead() >= this.length) {
                return 0;
            }

            long remainder = this.length - checksum.getBytesRead();
            if (remainder < count) {
                // Clamps the read to the bytes left. For example, length 100 with 90 read and
                // count 50 gives 10.
                amount = TypeUtil.toInt(remainder, 11);
            }
        }

        int value = source.read(buffer, offset, amount);
        // Only positive results go into the checksum, so end-of-stream leaves the checksum and the
        // count unchanged.
        if (value > 0) {
            this.checksum.update(buffer, offset, value);
        }

        return value;
    }

    /**
     * Throws an exception.
     */
    @Override
    public long seek(long arg1, int arg2) {
        // Seeking is unsupported because the checksum depends on every byte passing through in
        // order.
        throw new com.aspose.slides.runtime.lang.UnsupportedOperation();
    }

    /**
     * Throws an exception.
     */
    @Override
    public void setPosition(long arg1) {
        throw new com.aspose.slides.runtime.lang.UnsupportedOperation();
    }

    /**
     * Writes data to the underlying stream.
     *
     * @param buffer The buffer to get the data from.
     * @param offset The offset to start at.
     * @param count  The amount of bytes to write to the stream.
     */
    @Override
    public void write(byte[] buffer, int offset, int count) {
        // Written bytes also update the checksum and the position.
        if (count > 0) {
            this.checksum.update(buffer, offset, count);
        }
        source.write(buffer, offset, count);
    }
}
