/*
 * Base for streams layered over another ByteStream, holding the wrapped stream and a leaveOpen
 * flag that decides whether disposal closes it.
 */
package com.belvovio.parser.internal.c.a.e.i.ssl;

import com.belvovio.parser.internal.imaging.stream.ByteStream;

public abstract class DelegatingStream extends ByteStream {
    private ByteStream inner;
    private boolean leaveOpen;

    protected DelegatingStream(ByteStream inner, boolean leaveOpen) {
        this.inner = inner;
        this.leaveOpen = leaveOpen;
    }

    protected ByteStream getInner() {
        return this.inner;
    }

    public boolean isLeaveOpen() {
        return this.leaveOpen;
    }

    @Override
    protected void dispose(boolean disposing) {
        if (disposing) {
            if (this.inner != null) {
                if (!this.leaveOpen) {
                    this.inner.close();
                }
                // Clearing the reference makes repeated disposal a no-op, so the wrapped stream is
                // closed at most once; getInner returns null from then on.
                this.inner = null;
            }
        }
    }
}
