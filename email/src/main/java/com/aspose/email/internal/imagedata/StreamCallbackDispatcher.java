/*
 * Forwards a stream-saved notification to each handler of the owning event, in list order. All
 * handlers get the same position array, so a value one handler writes is what the next one reads.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.system.Event;
import com.aspose.email.system.io.Stream;

class StreamCallbackDispatcher extends ImageStreamProcessor.StreamCallback {

    final Event<ImageStreamProcessor.StreamCallback> owner;

    StreamCallbackDispatcher(Event<ImageStreamProcessor.StreamCallback> owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void invoke(long[] position, Stream stream) {
        for (ImageStreamProcessor.StreamCallback handler : owner.invocationList) {
            handler.invoke(position, stream);
        }
    }
}
