/*
 * Base for stream transforms: process wraps the source in a FilterStream that reports back to this
 * instance, copies everything to the destination and flushes it, while raiseEvent forwards each
 * event to handleEvent, which ignores them unless overridden.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

abstract class BufferedStreamProcessor implements ProgressListener {
    int bufferSize = 4096;

    public final void process(Stream sourceStream, Stream destinationStream) {
        if (destinationStream == null) {
            throw new ArgumentNullException("destinationStream");
        }
        StreamCopyHelper.copy(new FilterStream(sourceStream, this), destinationStream);
        // Flushing pushes any data still buffered in the destination before process returns.
        destinationStream.flush();
    }

    abstract StreamTransform createFilter(Stream sourceStream, FilterStream progressStream);

    @Override
    public final void raiseEvent(int eventType, Object eventData) {
        handleEvent(eventType, eventData);
    }

    void handleEvent(int eventType, Object eventData) {
    }

    boolean autoFlush;

    int maxBufferSize = 65536;

    final int getBufferSize() {
        return this.bufferSize;
    }

    final int getMaxBufferSize() {
        return this.maxBufferSize;
    }
}
