/*
 * Value-type handle over an optional CancellationState. Every query and action delegates to that
 * state; when there is none, queries return false and actions do nothing. Copies made by copy,
 * clone or CloneTo share the same state object, so a cancellation seen through one copy is seen
 * through all. equals compares tokens by their states.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.system.Struct;
import com.aspose.email.system.threading.WaitHandle;

class CancellationToken extends Struct {

    /**
     * Shared token with no state; it never reports cancellation and ignores every call.
     */
    private static CancellationToken NONE = new CancellationToken();

    public static CancellationToken getNone() {
        return NONE;
    }

    CancellationToken(CancellationState source) {
        this.source = source;
    }

    public CancellationToken() {
    }

    private CancellationState source;

    public final boolean isCancellationRequested() {
        if (source != null && source.isCancellationRequested()) {
            return true;
        }

        return false;
    }

    public final boolean canBeCanceled() {
        if (source != null && source.canBeCanceled()) {
            return true;
        }

        return false;
    }

    final void setCanceled(boolean sucees) {
        if (source != null) {
            source.setCanceled(sucees);
        }
    }

    final void setWaitHandle(WaitHandle value) {
        if (source != null) {
            source.setWaitHandle(value);
        }
    }

    /**
     * The disposed check runs before the null-argument check, so a disposed state reports disposal
     * even for a null registration. Without a state, both checks are skipped and nothing is
     * registered.
     */
    final void register(ImapStep registration) {
        if (source != null) {
            if (source.isDisposed()) {
                throw new ObjectDisposedException("Cancellation token source is disposed");
            }

            if (registration == null) {
                throw new AsposeArgumentNullException(beg.a(new byte[]{}));
            }

            source.register(registration);
        }
    }

    /**
     * Overwrites the other token's state with this one's reference, replacing whatever it held.
     */
    public void copyTo(CancellationToken other) {
        other.source = this.source;
    }

    public CancellationToken copy() {
        CancellationToken cl = new CancellationToken();
        copyTo(cl);
        return cl;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean sameSourceAs(CancellationToken other) {
        return com.aspose.email.internal.lang.ObjectHelper.areEqual(other.source, this.source);
    }

    @Override
    public boolean equals(Object value) {
        assert value != null;

        if (ObjectHelper.referenceEquals(null, value)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, value)) {
            return true;
        }

        if (!(value instanceof CancellationToken)) {
            return false;
        }

        return sameSourceAs((CancellationToken) value);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object token) {
        copyTo((CancellationToken) token);
    }
}
