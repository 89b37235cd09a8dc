/*
 * A value-type handle onto a CancellationTokenSource, to which every query and setter forwards. A
 * token without a source, such as the shared empty one or one made with the public constructor,
 * reports false and ignores updates. Copies share the same source, so cancelling through the
 * source is seen by every copy. Equality compares sources.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;
import com.aspose.email.system.threading.WaitHandle;

class CancellationToken extends Struct {
    private CancellationTokenSource source;
    /**
     * Built without a source, so it never reports cancellation.
     */
    private static CancellationToken DEFAULT = new CancellationToken();

    @Override
    public Object clone() {
        return copy();
    }

    public static CancellationToken getEmpty() {
        return DEFAULT;
    }

    public CancellationToken() {
    }

    CancellationToken(CancellationTokenSource source) {
        this.source = source;
    }

    public final boolean isCancellationRequested() {
        return this.source != null && this.source.isCancelled();
    }

    /**
     * Reports the source's done flag, which setCancelled below writes.
     */
    public final boolean canBeCanceled() {
        return this.source != null && this.source.isDone();
    }

    final void setCancelled(boolean cancelled) {
        if (this.source != null)
            this.source.setDone(cancelled);
    }

    final void setWaitHandle(WaitHandle handle) {
        if (this.source != null)
            this.source.setWaitHandle(handle);
    }

    /**
     * A sourceless token returns before any check, so even a null action is accepted there.
     * Otherwise a disposed source throws before the null check. The action replaces any callback
     * set earlier, since the source keeps only one.
     */
    final void register(Action2 action) {
        if (this.source == null)
            return;
        if (this.source.isDisposed())
            throw new ObjectDisposedException("Cancellation token source is disposed");
        if (action == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        this.source.setCallback(action);
    }

    public void copyTo(CancellationToken dest) {
        // Shares the source reference instead of creating a new source.
        dest.source = this.source;
    }

    public CancellationToken copy() {
        CancellationToken dest = new CancellationToken();
        copyTo(dest);
        return dest;
    }

    private boolean sameSource(CancellationToken other) {
        return ObjectComparer.areEqual(other.source, this.source);
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (ObjectComparer.referenceEquals(null, obj))
            return false;
        if (ObjectComparer.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof CancellationToken))
            return false;
        return sameSource((CancellationToken) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object obj) {
        copyTo((CancellationToken) obj);
    }
}
