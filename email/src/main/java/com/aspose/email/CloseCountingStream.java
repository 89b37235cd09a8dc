/*
 * Wraps a stream and raises a handler when it is closed, counting close calls so that repeated
 * closes raise the handler once.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.io.Stream;

import java.util.concurrent.atomic.AtomicInteger;

class CloseCountingStream extends StreamWrapper {

    private final EventHandler closeHandler;

    private AtomicInteger closeCount = new AtomicInteger();

    CloseCountingStream(Stream baseStream, EventHandler closeHandler) {
        super(baseStream);
        this.closeHandler = closeHandler;
    }

    // Only the first close raises the handler.
    @Override
    public void close() {
        // The atomic increment means that even with concurrent closes, exactly one call sees a
        // count of 1.
        int cc = closeCount.incrementAndGet();
        if (cc == 1 && closeHandler != null) {
            // The handler receives this wrapper as its sender, along with a new EventArgs.
            closeHandler.invoke(this, new EventArgs());
        }
    }
}
