package com.aspose.email.system.io;

/**
 * The asynchronous read of Stream.beginRead: reads from the stream it was made for.
 */
class StreamReadDelegate extends ReadDelegate {
    StreamReadDelegate(Stream stream) {
        super(stream);
    }

    public int invokeRead(byte[] buffer, int offset, int count) {
        return stream.read(buffer, offset, count);
    }
}
