package com.aspose.ms.drawing.core;

import com.aspose.slides.ms.lang.TypeUtil;
import com.aspose.slides.ms.system.ArgumentException2;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.ms.system.ArgumentOutOfRangeException2;
import com.aspose.slides.ms.system.ArrayUtil;
import com.aspose.slides.ms.system.IntUtil;
import com.aspose.slides.ms.system.MathUtil;
import com.aspose.slides.ms.system.StringUtil;
import com.aspose.slides.internal.system.io.ByteStream;
import com.aspose.slides.internal.system.io.FileStream;
import com.aspose.slides.ms.system.io.FileUtil;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

/**
 Represents a stream with track of position offset (in comparison to the hosted stream seek pointer).
 */
public class OffsetStream extends ResourceBase {
    /**
     * 4096 bytes, the size of every internal copy buffer.
     */
    public static final int defaultBufferSize = 1 << 12;
    private final ByteStream stream;
    private final boolean leaveOpen;
    /**
     * Underlying position captured at construction; all public positions and lengths here are
     * relative to it.
     */
    private final long basePosition;

    /**

     Wraps a stream with position offset counting (\a basePosition tracking).

     @param stream The \a stream to be offset-counted.
     */
    public OffsetStream(ByteStream stream) {
        this(stream, false);
    }

    /**

     Wraps a stream with position offset counting (\a basePosition tracking), starting at the current
     position of the stream.

     @param stream The \a stream to be offset-counted.

     @param leaveOpen Indicates whether contained stream should be destroyed when offset-stream is destroyed. By
     default, contained stream is left untouched.
     */

    public OffsetStream(ByteStream stream, boolean leaveOpen) {
        if (stream == null)
            throw new ArgumentNullException2("stream");
        this.stream = stream;
        this.leaveOpen = leaveOpen;
        // E.g. a stream already at 100 gives basePosition 100, so underlying position 150 reads as
        // relative position 50.
        this.basePosition = this.stream.getPosition();
    }

    /**

     Gets or sets the position within the stream.

     @return The position within the current stream.

     */

    public long getPosition() {
        checkDisposed();
        // Negative if the underlying stream has been moved before basePosition through
        // getBaseStream.
        return stream.getPosition() - this.basePosition;
    }

    public void setPosition(long value) {
        checkDisposed();
        // Relative 0 maps to the underlying basePosition.
        stream.setPosition(value + this.basePosition);
    }

    public ByteStream getBaseStream() {
        checkDisposed();
        return stream;
    }

    public boolean isLeaveOpen() {
        checkDisposed();
        return leaveOpen;
    }

    /**

     Gets the length in bytes of the stream.

     @return A long value representing the length of the stream in bytes.

     */

    public long getLength() {
        checkDisposed();
        // Counts only bytes from basePosition on: underlying length 1000 with base 100 reports
        // 900.
        return stream.getLength() - this.basePosition;
    }

    public void setInnerPosition(long value) {
        checkDisposed();
        // Sets the underlying stream length, not a position, to value plus basePosition; this
        // extends or truncates the stream.
        stream.setLength(value + this.basePosition);
    }

    /**

     Gets a value indicating whether the current stream supports reading.

     @return <b>true</b> if the stream supports reading; otherwise, <b>false</b> .

     */

    public boolean canRead() {
        checkDisposed();
        return stream.canRead();
    }

    /**

     Gets a value indicating whether the current stream supports seeking.

     @return <b>true</b> if the stream supports seeking; otherwise, <b>false</b> .

     */

    public boolean canSeek() {
        checkDisposed();
        return stream.canSeek();
    }

    /**

     Gets a value indicating whether the current stream supports writing.

     @return <b>true</b> if the stream supports writing; otherwise, <b>false</b> .

     */

    public boolean canWrite() {
        checkDisposed();
        return stream.canWrite();
    }

    /**

     Gets the wrapped stream of an offset-stream.

     @param offsetStream The stream.

     @return The wrapped stream, or <b>null</b> if \a offsetStream is <b>null</b>.

     */
    public static ByteStream getBaseStreamOf(OffsetStream offsetStream) {

        // Reads the field directly, so this works on a null or disposed wrapper without throwing.
        ByteStream s = null;
        if(offsetStream != null)
            s = offsetStream.stream;
        return s;
    }



    /**

     Clears all buffers for this stream and causes any buffered data to be written to the underlying device.

     */

    public void flush() {
        checkDisposed();
        stream.flush();
    }

    /**

     Writes the specified byte array to the underlying stream.

     @param bytes A byte array containing the data to write to the stream.

     */

    public void write(byte[] bytes) {
        checkDisposed();
        if (bytes == null)
            throw new ArgumentNullException2("bytes");
        stream.write(bytes, 0, bytes.length);
    }

    public void writeByte(byte value) {
        checkDisposed();
        stream.writeByte(value);
    }

    /**

     Reads a block of bytes from the stream and writes the data to a given buffer.

     @param bytes An array of bytes. When this method returns, it contains the bytes read from the current source.

     @return int  The total number of bytes read into the buffer.

     */

    public int read(byte[] bytes) {
        checkDisposed();
        if (bytes == null)
            throw new ArgumentNullException2("bytes");
        return stream.read(bytes, 0, bytes.length);
    }

    /**

     Converts stream to array.

     @return Array of bytes contained by the stream

     */

    public byte[] toArray() {

        checkDisposed();
        // Moves the position to the end. An empty stream gives an empty array, since readRange
        // would throw for position 0 at length 0.
        if (this.getLength() == 0)
            return new byte[0];
        return readRange(0, this.getLength());
    }

    /**

     Performs a shift (moves up or down) for a specified distance.

     @param shift The distance to shift. Negative integer for backward shift, positive integer for forward shift,
     zero for no shift.

     */
    public void shift(long shift) {
        // Position must lie within [0, length); a position at the very end is rejected too.
        if (this.getPosition() >= this.getLength() || this.getPosition() < 0)
            throw new IllegalStateException("FrameworkException: Cannot perform shift as position is out of stream bounds.");
        if (shift == 0)
            return;//Nothing to do.
        final long newLength = this.getLength();
        if (shift > 0) {
            // A forward shift grows the stream first so the moved tail has room to land.
            this.setInnerPosition(newLength + shift);
        }
        // A backward shift may not move bytes before relative position 0.
        if (this.getPosition() + shift < 0)
            throw new ArgumentOutOfRangeException2("shift", "The backward shift causes data to pass stream beginning. Cannot proceed.");
        byte[] buff = new byte[defaultBufferSize];
        long startPosition = this.getPosition();
        long rangeEnd = newLength;
        // Only the bytes from the current position to the old end are moved.
        int bufferRange = TypeUtil.castToInt(MathUtil.min(buff.length, (rangeEnd - startPosition)), 11);
        //Moving forward: moving buffers starts from the ending, moving backward: from the starting.
        long moveChunkPos = (shift > 0) ? rangeEnd - bufferRange : startPosition;
        // Forward moves copy back to front so no source chunk is overwritten before it is read.
        // E.g. length 10000, position 1000, shift +100: chunks of 4096, 4096 and 808 bytes move
        // from 5904, 1808 and 1000.
        while (bufferRange > 0) {
            //read chunk
            this.setPosition(moveChunkPos);
            // A short read stops the shift with an error, and chunks already moved stay moved.
            if (stream.read(buff, 0, bufferRange) != bufferRange)
                throw new IllegalStateException("FrameworkException: Shift error occured. Cannot proceed. The data may be corrupted.");
            //write chunk in the new position
            this.setPosition(moveChunkPos + shift);
            stream.write(buff, 0, bufferRange);
            //increment pointers
            if (shift < 0) {
                moveChunkPos += bufferRange;
                bufferRange = TypeUtil.castToInt(MathUtil.min(buff.length, (rangeEnd - moveChunkPos)), 11);
            }
            else {
                bufferRange = TypeUtil.castToInt(MathUtil.min(buff.length, moveChunkPos - startPosition), 11);
                moveChunkPos -= bufferRange;
            }
        }
        // A backward move leaves stale bytes at the end, so the stream is cut by the shift amount;
        // the position is not restored in either direction.
        if (shift < 0)
            this.setInnerPosition(this.getLength() + shift);
    }

    /**

     Reads a range of bytes starting from a given position.

     @param position The starting position to read bytes from.

     @param bytesCount The number of bytes to read.

     @return Returns the byte array.

     */

    public byte[] readRange(long position, long bytesCount) {

        checkDisposed();
        // position must be below length, so even a zero-byte read at the end or on an empty stream
        // throws.
        if (position >= this.getLength() || position < 0)
            throw new ArgumentOutOfRangeException2("position", "The starting position is out of stream bounds.");
        if (bytesCount > this.getLength()) throw new ArgumentOutOfRangeException2("bytesCount", "The stream does not contain so many bytes.");
        // A zero count at a valid position passes and returns an empty array.
        if (bytesCount + position > this.getLength() && bytesCount > 0) throw new ArgumentException2("Reading so many bytes will cause passing the stream end.");
        //Preparing stream.
        if (stream.canSeek())
            setPosition(position);
        else if (this.getPosition() != position)
            throw new IllegalStateException("Cannot seek to the desired position. The stream does not support seeking.");
        byte[] data = new byte[(int) bytesCount];
        long destOffset = 0;
        byte[] buffer = new byte[defaultBufferSize];
        while (bytesCount > 0) {
            int windowSize = TypeUtil.castToInt(MathUtil.min(buffer.length, bytesCount), 11);
            // A short read from the underlying stream is treated as failure and is not retried.
            if (stream.read(buffer, 0, windowSize) != windowSize)
                throw new IllegalStateException(StringUtil.concat("Copy operation cannot complete. Cannot read ", IntUtil.toString(windowSize), " bytes."));
            ArrayUtil.copy(ArrayUtil.wrap(buffer), 0L, ArrayUtil.wrap(data), destOffset, windowSize);
            destOffset += windowSize;
            bytesCount -= windowSize;
        }
        return data;
    }

    /**

     Reads the target number of the requested bytes.

     @param bytes The array to write to.

     @param offset The offset at which to begin writing.

     @param bytesCount The number of bytes to read.

     @return The number of bytes read.

     */

    public int readInto(byte[] bytes, int offset, int bytesCount) {

        checkDisposed();
        // No retry loop: the count is whatever a single underlying read returns.
        return stream.read(bytes, offset, bytesCount);
    }

    /**

     Gets a value that determines how long the stream will attempt to read before timing out.

     @return The read timeout of the underlying stream.

     */

    public int getTimeout() {

        checkDisposed();
        return stream.getReadTimeout();
    }

    /**

     Sets the position within the current stream.

     @param offset A byte offset relative to \a origin.

     @param origin The reference point; 0 means the beginning of this offset-stream.

     @return The new position within the current stream.

     */

    public long seek(long offset, int origin) {

        checkDisposed();
        // Only origin 0 counts from the start, so only it is shifted by basePosition; other
        // origins are already relative and pass through.
        if (origin == 0)
            stream.seek(offset + this.basePosition, origin);
        else
            stream.seek(offset, origin);
        // The result is relative: with base 100, seek(10, 0) returns 10.
        return this.getPosition();
    }

    /**

     Rewinds a stream to the 0 position (which is not necessarily 0 offset).

     */

    public void rewind() {

        checkDisposed();
        // Moves to basePosition, which is relative position 0.
        stream.seek(this.basePosition, 0);
    }

    /**

     Writes a block of bytes to the current stream using data read from \a bytes.

     @param bytes The buffer which data to write to the stream.

     @param offset The offset in \a bytes at which to begin copying bytes to the current stream.

     @param bytesCount The number of bytes to write to the current stream.

     */

    public void writeRange(byte[] bytes, int offset, int bytesCount) {

        checkDisposed();
        stream.write(bytes, offset, bytesCount);
    }

    /**

     Saves the stream to another stream, starting from the beginning.

     @param destinationStream The target stream.

     */

    public void saveTo(ByteStream destinationStream) {

        this.saveTo(destinationStream, defaultBufferSize);
    }

    void saveTo(ByteStream destinationStream, int bufferSize) {

        // Moves to relative position 0, then copies getLength() bytes; the copy stops early at
        // the end of input.
        this.setPosition(0L);
        this.copyTo(destinationStream, bufferSize, this.getLength());
    }

    /**

     Saves several bytes from the stream to another stream, reading from the current position of the underlying stream.

     @param outdestinationStream The target stream.

     @param bufferSize The size of buffer to use.

     @param bytesCount The number of bytes to copy. Zero means no bytes (no operation).

     */

    public void copyTo(ByteStream outdestinationStream, int bufferSize, long bytesCount) {

        checkDisposed();
        final ByteStream destinationStream = outdestinationStream;
        if (destinationStream == null) throw new ArgumentNullException2("destinationStream");
        if (destinationStream == this.stream) throw new IllegalStateException("Saving to the same stream is not allowed.");
        if (bufferSize <= 0) throw new ArgumentOutOfRangeException2("bufferSize", "The buffer must be positive.");
        // Overridable hook, called before any byte is copied.
        prepareDestination(destinationStream);
        // The buffer never exceeds the bytes wanted; a count of 0 allocates an empty buffer and
        // skips the loop, and a negative count makes the allocation throw.
        byte[] buffer = new byte[(int) MathUtil.min(bufferSize, bytesCount)];
        int currentRead;
        // Ends when the count is met or a read returns 0 or less; running out of input is not an
        // error here.
        while (bytesCount > 0 && (currentRead = stream.read(buffer, 0, TypeUtil.castToInt(MathUtil.min(buffer.length, bytesCount), 11))) > 0) {
            destinationStream.write(buffer, 0, currentRead);
            bytesCount -= currentRead;
        }
    }

    /**

     Saves the stream to a file, starting from the beginning using the default buffer size.

     @param filePath The path to the file.

     */

    public void saveToFile(String filePath) {

        this.saveToFile(filePath, defaultBufferSize);
    }

    /**

     Saves the stream to a file, starting from the beginning using a specified buffer size.

     @param filePath The path to the file.

     @param bufferSize The size of buffer to use.

     */

    public void saveToFile(String filePath, int bufferSize) {

        this.saveToFile(filePath, bufferSize, this.getLength());
    }

    /**

     Saves several bytes from the stream to a file, starting from the beginning.

     @param filePath The path to the file.

     @param bufferSize The size of buffer to use.

     @param bytesCount The number of bytes to save.

     */

    public void saveToFile(String filePath, int bufferSize, long bytesCount) {

        checkDisposed();
        if (filePath == null) throw new ArgumentNullException2("filePath");
        this.setPosition(0L);
        // The file stream is disposed in finally even if copying fails.
        FileStream destinationStream = FileUtil.create(filePath);
        try {
            this.copyTo(destinationStream, bufferSize, bytesCount);
        }
        finally {
            if (destinationStream != null)
                destinationStream.dispose();
        }
    }

    /**

     Copies the remaining part of the stream to another stream

     @param destinationStream The stream to copy data to.

     */

    public void copyRemainingTo(OffsetStream destinationStream) {

        // The count is the number of bytes between the current position and the end.
        long remaining = this.getLength() - this.getPosition();
        if (remaining > 0)
            destinationStream.write(this.readRange(this.getPosition(), remaining));
    }

    /**

     Copies the specified number of bytes to another stream.

     @param destinationStream The stream to copy data to.

     @param bytesCount The number of bytes to copy.

     */

    public void copyTo(final OffsetStream destinationStream, long bytesCount) {

        // Works from an in-memory snapshot of the whole relative range, so bytes come from its
        // start whatever this stream's position is; toArray also moves this stream to its end.
        MemoryStream source = new MemoryStream(this.toArray());
        try {
            final byte[] buffer = new byte[defaultBufferSize];
            while (bytesCount > 0) {
                final int currentlyReading = TypeUtil.castToInt(MathUtil.min(buffer.length, bytesCount), 11);
                // A bytesCount larger than the snapshot fails here, after the earlier chunks have
                // already been written.
                if (source.read(buffer, 0, currentlyReading) != currentlyReading)
                    throw new IllegalStateException(StringUtil.concat("Copy operation cannot complete. Cannot read ", IntUtil.toString(currentlyReading), " bytes."));
                bytesCount -= currentlyReading;
                destinationStream.writeRange(buffer, 0, currentlyReading);
            }
        }
        finally {
            if (source != null)
                source.dispose();
        }
    }

    /**
     * Called by copyTo before copying; does nothing here, and subclasses can prepare the
     * destination.
     */
    public void prepareDestination(ByteStream destinationStream) {
    }

    protected void beforeDispose() {
    }

    @Override
    protected void dispose() {
        // super.dispose runs even if releasing the wrapped stream throws.
        try {
            disposeOwnedStream();
        }
        finally {
            super.dispose();
        }
    }

    protected void afterDispose() {
    }

    private void disposeOwnedStream() {
        if (!leaveOpen) return;
        beforeDispose();
        // afterDispose runs even if disposing the stream throws.
        try {
            stream.dispose();
        }
        finally {
            afterDispose();
        }
    }

}
