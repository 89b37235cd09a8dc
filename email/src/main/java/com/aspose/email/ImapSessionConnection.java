/*
 * A pooled channel connection for IMAP that tracks the selected mailbox name and an idle flag,
 * each under its own lock.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.TypeHelper;

final class ImapSessionConnection extends ChannelConnection {
    private volatile String mailboxName;
    private final Object nameLock = new Object();
    private boolean idle;
    private final Object idleLock = new Object();

    public ImapSessionConnection(ConnectionPool pool, int poolIndex, int cellIndex) {
        super(pool, poolIndex, cellIndex);
    }

    /**
     * Refuses changes once disposed by throwing AsposeException.
     */
    final void setMailboxName(String value) {
        if (this.isDisposed()) {
            throw new AsposeException("Object has been disposed.");
        }

        synchronized (nameLock) {
            mailboxName = value;
        }
    }

    final void setIdle(boolean value) {
        synchronized (idleLock) {
            idle = value;
        }
    }

    final boolean isIdle() {
        synchronized (idleLock) {
            return idle;
        }
    }

    /**
     * Equality follows isSameConnection, while hashCode keeps the base implementation.
     */
    @Override
    public boolean equals(Object obj) {
        return this.isSameConnection(TypeHelper.cast(obj, ChannelConnection.class));
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
