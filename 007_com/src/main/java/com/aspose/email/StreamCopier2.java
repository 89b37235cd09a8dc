/*
 * Base for stream copiers: copyStreams pulls the input through a BufferedPipeStream that reports
 * to this object as its event sink, copies everything to the output and flushes it. Subclasses
 * supply createPipeline and may override onEvent.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

abstract class StreamCopier2 implements EventSink {
int bufferSize;
boolean leaveOpen;
int chunkSize;
@Override
public final void handleEvent(int message, Object data) {
    onEvent(message, data);
}

public final void copyStreams(Stream input, Stream output) {
    if(output == null) {
        throw new ArgumentNullException("destinationStream");
    }

    StreamCopier.copy(new BufferedPipeStream(input, this), output);
    output.flush();
}

abstract StreamTransform createPipeline(Stream source, BufferedPipeStream pipe);

final int getBufferSize() {
    return this.bufferSize;
}

final int getChunkSize() {
    return this.chunkSize;
}

/**
 * Does nothing by default, so events reaching handleEvent are dropped unless a subclass overrides
 * this.
 */
void onEvent(int message, Object data) {
}

StreamCopier2() {
    // 512 << 3 = 4096; the chunk size below is 64 << 10 = 65536.
    this.bufferSize = 512 << 3;
    this.chunkSize = 64 << 10;
}
}
