/*
 * Base for stream transforms that copy a source through a PumpedStream into a destination and
 * receive events as a Listener. Subclasses supply createReader and may override processEvent, to
 * which dispatch forwards every event. The buffer and chunk sizes start at 4096 and 65536.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

abstract class StreamCopier implements Listener {
    int bufferSize = 4096;
    boolean flushPending;

    int chunkSize = 65536;

    public final void copyTo(Stream source, Stream destinationStream) {
        // Only the destination is checked for null here, and it is flushed once StreamUtils.copy
        // returns.
        if (destinationStream == null)
            throw new ArgumentNullException("destinationStream");
        StreamUtils.copy(new PumpedStream(source, this), destinationStream);
        destinationStream.flush();
    }

    abstract Operation createReader(Stream inStream, PumpedStream pump);

    @Override
    public final void dispatch(int id, Object param) {
        processEvent(id, param);
    }

    void processEvent(int id, Object param) {
    }

    final int getBufferSize() {
        return bufferSize;
    }

    final int getChunkSize() {
        return chunkSize;
    }
}
