package com.aspose.email.system.io;

/**
 * The asynchronous write of Stream.beginWrite: writes to the stream it was made for.
 */
class StreamWriteDelegate extends WriteDelegate {
    StreamWriteDelegate(Stream stream) {
        super(stream);
    }

    public void invokeWrite(byte[] buffer, int offset, int count) {
        stream.write(buffer, offset, count);
    }
}
