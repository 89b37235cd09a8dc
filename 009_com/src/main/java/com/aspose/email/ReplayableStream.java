/*
 * Wraps a connection made through HostConnector as a stream with a pushback buffer. Until a
 * connection exists, connecting is true and inner is null. open asks the owner to connect; it
 * wraps the result at once, or, when connect returns null, leaves completeAsync to wrap it later
 * and report through the stored callback. Once inner is set, most members forward to it. read and
 * pushBack share buffer, bufferPos and bufferLimit so that pushed-back bytes come back before new
 * data. read and write count transferred bytes while metering is active.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.E;
import com.belvovio.parser.internal.conversion.G;
import com.belvovio.parser.internal.c.a.e.i.o.n;
import com.belvovio.parser.internal.c.a.e.i.socket.f;
import com.belvovio.parser.internal.c.a.e.system.c;
import com.belvovio.parser.internal.exceptions.v;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.system.io.e;
import com.belvovio.parser.internal.c.a.e.system.o;
import com.belvovio.parser.internal.c.a.e.system.q;
import com.belvovio.parser.internal.c.a.e.system.x;

class ReplayableStream extends e implements BufferedStream {
    private boolean keepAlive;
    private x bindings = new x();
    private final g lock = new g();
    private boolean connecting;
    private n pendingState;
    private e inner;
    private com.belvovio.parser.internal.c.a.e.i.s.g readOp;
    private com.belvovio.parser.internal.c.a.e.i.s.g writeOp;
    private TwoArgAction callback;
    private final HostConnector owner;
    private byte[] buffer;
    private int bufferLimit;
    private int bufferPos;

    /**
     * Starts in the connecting state with inner null. Members that delegate need open,
     * completeAsync or setSecureStream to have set inner first.
     */
    ReplayableStream(HostConnector owner, x bindings, boolean keepAlive) {
        this.owner = owner;
        bindings.i(this.bindings);
        this.keepAlive = keepAlive;
        this.connecting = true;
        this.inner = null;
        g.bAL().F(this.lock);
    }

    @Override
    public e getStream() {
        return this;
    }

    @Override
    public e getInnerStream() {
        return this.inner;
    }

    /**
     * Ends the connecting state, so later open calls skip the connect branch and only run the sync
     * callback.
     */
    @Override
    public void setSecureStream(e stream) {
        this.connecting = false;
        this.inner = stream;
    }

    final HostConnector getOwner() {
        return this.owner;
    }

    @Override
    public boolean open(Object state, boolean sync, int timeout, TwoArgAction callback) {
        try 
        {
            if (this.connecting) {
                n connectedState = null;
                this.callback = callback;

                // The single-element arrays act as out parameters: connect fills them, and their
                // values are copied back into the local state and the op fields right after the
                // call.
                n[] stateReference = new n[] { connectedState };
                com.belvovio.parser.internal.c.a.e.i.s.g[] readOpReference = new com.belvovio.parser.internal.c.a.e.i.s.g[]{this.readOp};
                com.belvovio.parser.internal.c.a.e.i.s.g[] writeOpReference = new com.belvovio.parser.internal.c.a.e.i.s.g[]{this.writeOp};
                com.belvovio.parser.internal.c.a.e.i.s.g result = this.getOwner().connect(this, state, sync, stateReference, readOpReference, writeOpReference, timeout);
                connectedState = stateReference[0];
                this.readOp = readOpReference[0];
                this.writeOp = writeOpReference[0];

                // A non-null result means the connection finished during the call. It becomes the
                // new inner, the old inner is disposed even if wrapping throws, and the ops are
                // cleared. A null result leaves connecting true so that completeAsync can finish
                // the job.
                if (result != null) {
                    q input = this.inner;

                    try 
                    {
                        this.inner = new f(result, 3, true);
                    } finally {
                        if (input != null) {
                            input.dispose();
                        }
                    }

                    this.pendingState = connectedState;
                    this.connecting = false;
                    this.readOp = null;
                    this.writeOp = null;
                    return true;
                }

                return false;
            }

            // On an already connected stream, the callback runs here only when sync is true.
            if (sync) {
                if (callback != null) {
                    callback.accept(state, this);
                }

            }

            return true;
        } catch (Throwable exception) {
            this.connecting = false;

            if (exception instanceof RuntimeException) {
                throw (RuntimeException) (exception);
            }

            throw new RuntimeException(exception);
        }
    }

    /**
     * Finishes a connect begun by open. The callback receives the exception on failure, this
     * stream on success, or a non-critical error raised while wrapping. An error that
     * ExceptionFilter marks as critical is thrown instead, so the callback and the clearing of the
     * op fields are skipped. pendingState changes only when no exception was passed in.
     */
    void completeAsync(Object state, v exception, com.belvovio.parser.internal.c.a.e.i.s.g operation, n asyncState) {
        Object outcome;

        if (exception != null) {
            this.connecting = false;
            outcome = exception;
        } else {
            try {
                q input = this.inner;
                try 
                {
                    this.inner = new f(operation, 3, true);
                } finally {
                    if (input != null) {
                        input.dispose();
                    }
                }

                outcome = this;
            } catch (RuntimeException error) {
                if (ExceptionFilter.isCritical(error)) {
                    throw error;
                }

                outcome = error;
            }

            this.pendingState = asyncState;
            this.connecting = false;
        }

        if (this.callback != null) {
            this.callback.accept(state, outcome);
        }

        this.readOp = null;
        this.writeOp = null;
    }

    /**
     * From here on, members forward straight to inner, so they fail while inner is still null.
     */
    public boolean canRead() {
        return this.inner.canRead();
    }

    public boolean canSeek() {
        return this.inner.canSeek();
    }

    public boolean canWrite() {
        return this.inner.canWrite();
    }

    public boolean canTimeout() {
        return this.inner.canTimeout();
    }

    public int getReadTimeout() {
        return this.inner.getReadTimeout();
    }

    public void setReadTimeout(int value) {
        this.inner.setReadTimeout(value);
    }

    public int getWriteTimeout() {
        return this.inner.getWriteTimeout();
    }

    public void setWriteTimeout(int value) {
        this.inner.setWriteTimeout(value);
    }

    public long getLength() {
        return this.inner.getLength();
    }

    public long getPosition() {
        return this.inner.getPosition();
    }

    public void setPosition(long value) {
        this.inner.setPosition(value);
    }

    public long seek(long offset, int origin) {
        return this.inner.seek(offset, origin);
    }

    /**
     * True while pushed-back bytes remain unread.
     */
    @Override
    public final boolean hasBufferedData() {
        return (this.bufferPos < this.bufferLimit);
    }

    /**
     * Pushed-back bytes are served first, and the call returns right after copying them, even if
     * count asks for more. A single read therefore never mixes them with fresh inner data. Only
     * bytes from inner are metered, so replayed bytes are not counted twice.
     */
    public int read(byte[] buffer, int offset, int count) {
        if (this.hasBufferedData()) 
        {
            int read = E.b(count, (this.bufferLimit - this.bufferPos));
            G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(this.buffer), this.bufferPos, com.belvovio.parser.internal.c.a.e.s.b.bG(buffer), offset, read);
            this.bufferPos += read;
            return read;
        }

        int read = this.inner.read(buffer, offset, count);

        if (read > 0 && MeteredLicense.isActive()) {
            Metered.countBytes(read);
        }

        return read;
    }

    /**
     * Metering happens only after inner accepts the bytes, so a write that throws is not counted.
     */
    public void write(byte[] buffer, int offset, int count) {
        this.inner.write(buffer, offset, count);

        if (count > 0 && MeteredLicense.isActive()) {
            Metered.countBytes(count);
        }

    }

    /**
     * Ops are released only on explicit disposal. super.dispose runs even if releasing fails.
     */
    protected void dispose(boolean disposing) {
        try {
            if (disposing) {
                this.releaseOps();
            }

        } finally {
            super.dispose(disposing);
        }
    }

    /**
     * The fields are captured into locals, inner is closed, and then h() is called on each
     * non-null op. Every error is swallowed, so disposal does not throw from here.
     */
    final void releaseOps() {
        try 
        {
            com.belvovio.parser.internal.c.a.e.i.s.g readOp = this.readOp;
            com.belvovio.parser.internal.c.a.e.i.s.g writeOp = this.writeOp;
            e input = this.inner;
            try 
            {
                if (input != null) {
                    input.close();
                }
            } catch (Throwable ignored) {
            }

            if (readOp != null) {
                readOp.h();
            }

            if (writeOp != null) {
                writeOp.h();
            }
        } catch (Throwable ignored) {
        }

    }

    /**
     * Asynchronous reads go straight to inner and bypass the pushback buffer.
     */
    public o beginRead(byte[] buffer, int offset, int count, c callback, Object state) {
        return this.inner.beginRead(buffer, offset, count, callback, state);
    }

    public int endRead(o asyncResult) {
        return this.inner.endRead(asyncResult);
    }

    public o beginWrite(byte[] buffer, int offset, int count, c callback, Object state) {
        return this.inner.beginWrite(buffer, offset, count, callback, state);
    }

    public void endWrite(o asyncResult) {
        this.inner.endWrite(asyncResult);
    }

    public void flush() {
        this.inner.flush();
    }

    public void setLength(long value) {
        this.inner.setLength(value);
    }

    // Puts data back in front of the unread buffer so that following reads return it first
    @Override
    public void pushBack(byte[] data, int offset, int count) {
        // The unread region is buffer from bufferPos up to bufferLimit. An empty region reuses the
        // array, or allocates one of at least count bytes. If there is room before bufferPos,
        // bufferPos simply moves back: pos 10, limit 20, count 4 gives pos 6. If the array has
        // room after shifting, the unread bytes move to start at count: length 16, pos 3, limit
        // 10, count 5 puts 7 bytes at 5..12 with limit 12. Otherwise a new array of count plus the
        // unread length is used.
        if (count == 0) 
        {
            return;
        }

        if (this.bufferPos == this.bufferLimit) 
        {
            if (this.buffer == null || this.buffer.length < count) {
                this.buffer = new byte[count];
            }

            this.bufferPos = 0;
            this.bufferLimit = count;
        } else if (count <= this.bufferPos) {
            this.bufferPos -= count;
        } else if (count <= this.buffer.length - this.bufferLimit + this.bufferPos) {
            G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(this.buffer), this.bufferPos, com.belvovio.parser.internal.c.a.e.s.b.bG(this.buffer), count, (this.bufferLimit - this.bufferPos));
            this.bufferLimit += count - this.bufferPos;
            this.bufferPos = 0;
        } else {
            byte[] buffer = new byte[count + this.bufferLimit - this.bufferPos];
            G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(this.buffer), this.bufferPos, com.belvovio.parser.internal.c.a.e.s.b.bG(buffer), count, (this.bufferLimit - this.bufferPos));
            this.bufferLimit += count - this.bufferPos;
            this.bufferPos = 0;
            this.buffer = buffer;
        }

        // In every case the pushed bytes end up starting at bufferPos, directly ahead of the old
        // unread bytes.
        G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(data), offset, com.belvovio.parser.internal.c.a.e.s.b.bG(this.buffer), this.bufferPos, count);
    }
}
