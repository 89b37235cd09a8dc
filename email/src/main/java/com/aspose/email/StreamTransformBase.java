/*
 * Base for stream transforms. transform wraps the source in a BufferedByteStream that uses this
 * object as its handler, copies it to the destination with StreamCopier, and then flushes the
 * destination. Events arriving through handle are forwarded to onEvent, which does nothing unless
 * a subclass overrides it. Subclasses supply createTransformer and may change the default buffer
 * sizes of 4096 and 65536.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

abstract class StreamTransformBase implements ResponseHandler {
    int bufferSize = 4096;
    boolean leaveOpen = false;
    int maxBufferSize = 65536;

    public final void transform(Stream sourceStream, Stream destinationStream) {
        // Only the destination is checked for null here; the source goes straight to
        // BufferedByteStream.
        if (destinationStream == null) {
            throw new ArgumentNullException("destinationStream");
        }
        BufferedByteStream transformStream = new BufferedByteStream(sourceStream, this);
        StreamCopier.copy(transformStream, destinationStream);
        destinationStream.flush();
    }

    abstract ThreadTask createTransformer(Stream controlStream, BufferedByteStream dataStream);

    @Override
    public final void handle(int eventType, Object eventData) {
        onEvent(eventType, eventData);
    }

    void onEvent(int eventType, Object eventData) {
    }

    final int getBufferSize() {
        return bufferSize;
    }

    final int getMaxBufferSize() {
        return maxBufferSize;
    }
}
