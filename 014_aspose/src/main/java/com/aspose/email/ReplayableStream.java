package com.aspose.email;

import com.aspose.email.internal.lang.Alignment;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/**
 * Read-only stream wrapper that keeps the last bytes read, so the position
 * can be moved back by at most the history size.
 */
class ReplayableStream extends Stream 
{
    private final Stream baseStream;
    private final byte[] readBuffer;
    private int bufferPosition;
    private int bufferLength;
    private final int bufferSize;
    private long position;
    private final int historySize;
    private final byte[] history;
    private int replayCount;
    private boolean replaying;

    public ReplayableStream(Stream baseStream, int bufferSize) {
        this(baseStream, bufferSize, 100);
    }

    public ReplayableStream(Stream baseStream, int bufferSize, int historySize) {
        this.baseStream = baseStream;
        this.bufferSize = bufferSize;
        readBuffer = new byte[this.bufferSize];
        bufferPosition = 0;
        bufferLength = 0;
        position = 0;
        this.historySize = historySize;
        history = new byte[this.historySize];
        replayCount = 0;
        replaying = false;
    }

    private void fillBuffer() {
        bufferLength = baseStream.read(readBuffer, 0, bufferSize);
        bufferPosition = 0;
    }

    public int read(byte[] buffer, int offset, int count) {
        int read = 0;
        while (read < count) {
            if (replaying) {
                int n = Alignment.min(replayCount, count - read);
                Array.copy(Array.boxing(history), historySize - replayCount, Array.boxing(buffer), offset + read, n);
                replayCount -= n;
                read += n;
                if (replayCount == 0) {
                    replaying = false;
                }

                continue;
            }

            if (bufferPosition >= bufferLength) {
                fillBuffer();
                if (bufferLength == 0) {
                    break;
                }

            }

            int n = Alignment.min(bufferLength - bufferPosition, count - read);
            Array.copy(Array.boxing(readBuffer), bufferPosition, Array.boxing(buffer), offset + read, n);
            int hN = Alignment.min(n, historySize);
            Array.copy(Array.boxing(readBuffer), bufferPosition + n - hN, Array.boxing(history), 0, hN);
            replayCount = hN;
            bufferPosition += n;
            read += n;
        }

        position += read;
        return read;
    }

    public boolean canRead() {
        return baseStream.canRead();
    }

    public boolean canSeek() {
        return baseStream.canSeek();
    }

    public boolean canWrite() {
        return false;
    }

    public long getLength() {
        return baseStream.getLength();
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long value) {
        long num = value - position;
        if (num < 0 && -num <= historySize) {
            replayCount = (int) -num;
            replaying = true;
            position = value;
        } else {
            throw new NotSupportedException(ResourceStringReader.decodeString(new byte[] {}));
        }

    }

    public void flush() {
        baseStream.flush();
    }

    public long seek(long offset, int origin) {
        throw new NotSupportedException(ResourceStringReader.decodeString(new byte[] {}));
    }

    public void setLength(long value) {
        throw new NotSupportedException(ResourceStringReader.decodeString(new byte[] {}));
    }

    public void write(byte[] buffer, int offset, int count) {
        throw new NotSupportedException(ResourceStringReader.decodeString(new byte[] {}));
    }

    protected void dispose(boolean disposing) {
        if (disposing) {
            baseStream.dispose();
        }

        super.dispose(disposing);
    }

}
