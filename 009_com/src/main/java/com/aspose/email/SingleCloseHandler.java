package com.aspose.email;

import com.belvovio.parser.internal.system.io.e;
import com.belvovio.parser.internal.c.a.e.system.m;
import com.belvovio.parser.internal.c.a.e.system.n;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Invokes callback on first call of Close() method. Any other calls to Close()
 * are ignored
 */
class SingleCloseHandler extends WrappedStream {
    private final n callback;
    private AtomicInteger closeCount = new AtomicInteger();

    /**
     * Create new instance of the wrapper. 
     *  @param      stream  The stream to wrap. 
     *  @param      onClose Arbitrary callback to be invoked on first call of
     *                      Close() method
     */
    SingleCloseHandler(e stream, n onClose) {
        super(stream);
        this.callback = onClose;
    }

    /**
     * Invokes callback on first call of Close() method. Any other calls to
     * Close() are ignored
     */
    @Override
    public void close() {
        if (closeCount.incrementAndGet() == 1 && callback != null)
            callback.invoke(this, new m());
    }
}
