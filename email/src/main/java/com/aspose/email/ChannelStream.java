package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;

/**
 * Stream wrapper for the channel
 */
class ChannelStream extends Stream {

    /**
     * The wrapped channel
     */
    final SeekableByteChannel channel;

    /**
     * Constructor
     *
     * @param channel
     */
    public ChannelStream(SeekableByteChannel channel) {
        this.channel = channel;
    }

    /**
     * flag is reading available
     *
     * @return
     */
    public boolean canRead() {
        return true;
    }

    /**
     * flag is seeking available
     *
     * @return
     */
    public boolean canSeek() {
        return true;
    }

    /**
     * flag is writing available
     *
     * @return
     */
    public boolean canWrite() {
        return true;
    }

    /**
     * Closes the stream
     */
    public void close() {
        try {
            this.channel.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        super.close();
    }

    /**
     * returns the length of the channel
     */
    @Override
    public long getLength() {
        try {
            return channel.size();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Getter for the position
     */
    @Override
    public long getPosition() {
        try {
            return channel.position();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Setter for the position
     */
    @Override
    public void setPosition(long value) {
        try {
            channel.position(value);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void flush() {
    }

    /**
     * Reads data from channel
     */
    @Override
    public int read(byte[] buffer, int offset, int count) {
        try {
            ByteBuffer bb = ByteBuffer.allocate(count);
            int readCount = channel.read(bb);
            bb.flip();
            // copy only the bytes actually read; at the end of the channel nothing is copied
            bb.get(buffer, offset, bb.remaining());
            return readCount < 0 ? 0 : readCount;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Seeks the necessary position in the channel
     */
    @Override
    public long seek(long offset, int origin) {
        try {
            switch (origin) {
                case 0: // from the beginning
                    channel.position(offset);
                    break;
                case 1: // from the current position
                    channel.position(channel.position() + offset);
                    break;
                case 2: // from the end
                    channel.position(channel.size() + offset);
                    break;
                default:
                    break;
            }
            return channel.position();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Moves the channel position to the given value
     */
    @Override
    public void setLength(long value) {
        try {
            channel.position(value);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        try {
            ByteBuffer bb = ByteBuffer.wrap(buffer, offset, count);
            channel.write(bb);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

}
