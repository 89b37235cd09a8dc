/*
 * Tracks a logical length for a disposable buffer whose upper bound comes from subclasses, and
 * ties the buffer to a memory scope. Construction creates a fresh Context, attaches it to the
 * given one and keeps the MemoryScope; disposal asks that scope to release what it holds for this
 * Context. Every length change is clamped and then reported to the subclass through
 * onLengthChanged.
 */
package com.belvovio.parser.internal.buffer;

import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.c.a.i.t.util2.Context;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;

public abstract class ResizableBuffer<T> extends DisposableObject {
    private final Context context;
    private final MemoryScope storage;
    private long length;

    protected ResizableBuffer(Context memoryScope, MemoryScope storage) {
        this.context = new Context();
        memoryScope.attach(this.context);
        this.storage = storage;
    }

    public final Context getContext() {
        return context;
    }

    public final long getLength() {
        throwIfDisposed();
        return length;
    }

    public final void setLength(long value) {
        throwIfDisposed();
        long oldLength = this.length;
        long newLength = 0;
        if (value != 0) {
            long maxLength = getMaxLength();
            // A negative maximum means no limit; otherwise values at or above it become the
            // maximum, so with a maximum of 64 a request of 100 stores 64.
            if (maxLength < 0 || value < maxLength) {
                newLength = value;
            } else {
                newLength = maxLength;
            }
        }
        this.length = newLength;
        onLengthChanged(oldLength, newLength);
    }

    public abstract long getMaxLength();

    protected final MemoryScope getStorage() {
        return storage;
    }

    protected abstract void onLengthChanged(long oldLength, long newLength);

    @Override
    protected void onDisposing() {
        storage.releaseScopeBuffer(context);
        super.onDisposing();
    }
}
