/*
 * Adapts an e stream to StreamSourceBase: readAt moves the stream to the offset and reads from
 * there, and b closes the stream only when closeOnDispose is set, then drops the reference.
 */
package com.aspose.email;

import com.belvovio.parser.internal.system.io.e;

class StreamSourceAdapter extends StreamSourceBase {
    private final boolean closeOnDispose;
    private e source;

    public StreamSourceAdapter(e stream, boolean closeOnDispose) {
        source = stream;
        this.closeOnDispose = closeOnDispose;
    }

    @Override
    protected void b() {
        if (closeOnDispose) source.close();
        // Once source is null, readAt and getSourceLength throw NullPointerException.
        source = null;
        super.b();
    }

    @Override
    int readAt(long offset, byte[] buffer, int offset2, int count) {
        source.setPosition(offset);
        return source.read(buffer, offset2, count);
    }

    @Override
    long getSourceLength() {
        return source.getLength();
    }
}
