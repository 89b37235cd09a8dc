/*
 * Gives random access to a FileInputStream. Bytes come from the stream's own read, while seek,
 * position and length go through its FileChannel. The channel shares the stream's file position,
 * so a seek moves where the next read starts. Closing closes both.
 */
package com.aspose.email.internal.streams;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * File channel based implementation of {@link RandomAccessSource}. The
 * implementation is read-only
 */
public class FileChannelSource implements RandomAccessSource, Closeable {

    private final FileInputStream fileStream;

    private final FileChannel channel;

    public FileChannelSource(FileInputStream fileStream) {
        this.fileStream = fileStream;
        this.channel = fileStream.getChannel();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        // A negative count reports -1. At end of file the result is 0 instead of -1, and
        // StreamToInputAdapter maps a zero-byte read back to end of stream.
        if (count < 0) return -1;

        final long n = fileStream.read(buffer, offset, count);

        return n < 0 ? 0 : (int) n;
    }

    @Override
    public long seek(long offset, int origin) throws IOException {
        // origin: 0 = begin, 1 = current, 2 = end
        if (origin == 0) {
            channel.position(offset);
        } else if (origin == 1) {
            final long pos = channel.position();
            channel.position(pos + offset);
        } else if (origin == 2) {
        	// Origin 2 positions relative to the channel size, so seek(-10, 2) on a 100-byte file
        	// lands at 90; an unknown origin leaves the position unchanged.
        	final long len = getLength();
            channel.position(len + offset);
        }
        return channel.position();
    }
    
    @Override
    public void setPosition(long position) throws IOException {
        channel.position(position);
    }

    @Override
    public long getPosition() throws IOException {
        return channel.position();
    }

    @Override
    public long getLength() throws IOException {
        return channel.size();
    }

    @Override
    public void close() throws IOException {
        channel.close();
        fileStream.close();
    }
}
