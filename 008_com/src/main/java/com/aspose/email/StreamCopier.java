/*
 * Copies one stream into another through a BufferedPipeStream that is given this object as its
 * event dispatcher. Subclasses watch the copy by overriding handleEvent and supply the processing
 * through createProcessor.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 @internal
*/
abstract class StreamCopier implements EventDispatcher {
    /**
     * 4 * 0x400 is 4096; chunkSize below is 64 * 0x400, or 65536.
     */
    int bufferSize = (4 * 0x400);
    boolean pending;
    int chunkSize = (64 * 0x400);

    public final void copyTo(Stream input, Stream destinationStream) {
        if (destinationStream == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("destinationStream");
        }

        BufferedPipeStream pipe = new BufferedPipeStream(input, this);
        com.aspose.email.StreamUtils.copy(pipe, destinationStream);

        // Flushing after the copy pushes any buffered bytes to the destination before returning.
        destinationStream.flush();
    }

    abstract AsyncOperation createProcessor(Stream destination, BufferedPipeStream pipe);

    @Override
    public final void dispatch(int source, Object arg) {
        handleEvent(source, arg);
    }

    void handleEvent(int source, Object arg) {
    }

    final int getBufferSize() {
        return this.bufferSize;
    }

    final int getChunkSize() {
        return this.chunkSize;
    }
}
