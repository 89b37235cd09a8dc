package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

abstract class StreamCopier implements EventSink {
    public final void copyStream(Stream source, Stream destination) {
        if (destination == null)
            throw new ArgumentNullException("destinationStream");

        ParseOptions opts = new ParseOptions(source, this);

        StreamUtils.copyStream(opts, destination);

        destination.flush();
    }

    ///#region Protected Methods

    /**
     * Creates the processor.
     *
     * @return The processor.
     */
    abstract StreamProcessor createProcessor(Stream source, ParseOptions options);

    /**
     * Called when [event].
     *
     * @param event      The event.
     * @param parameters The parameters.
     */
    @Override
    public final void handleEvent(int event, Object parameters) {
        this.onEvent(event, parameters);
    }

    void onEvent(int event, Object parameters) {
    }


    /**
     * Gets the size of the buffer.
     *
     * @return The size of the buffer.
     */
    final int getBufferSize() {
        return this.bufferSize;
    }

    final int getChunkSize() {
        return this.chunkSize;
    }

    ///#endregion

    ///#region Protected Fields

    /**
     * Buffer size.
     */
    int bufferSize = 0x1000;

    /**
     * Auto flush flag.
     */
    boolean autoFlush = false;

    /**
     * Chunk size
     */
    int chunkSize = 65536;

    ///#endregion
}
