/*
 * Identity of one pooled connection: its pool, connection id and count, plus a disposed flag
 * guarded by lock. Once the flag is set, every getter throws, and toString and sameAs fail too
 * because they read through those getters. dispose hands the id back with releaseConnections but
 * refuses the id that equals the pool's own id; AbstractConnection instead sets that flag through
 * setDisposed.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.types.TypeCaster;

class ConnectionHandle implements IConnection {
    private final int connectionId;
    private final int connectionCount;
    private final ConnectionPool session;
    private volatile boolean disposed;
    private final Object lock = new Object();

    public ConnectionHandle(ConnectionPool session, int connectionId, int connectionCount) {
        super();
        this.connectionId = connectionId;
        this.connectionCount = connectionCount;
        this.session = session;
    }

    public final int getConnectionCount() {
        if (isDisposed())
            throw new AsposeException("Object has been disposed.");
        return connectionCount;
    }

    @Override
    public final int getConnectionId() {
        if (isDisposed())
            throw new AsposeException("Object has been disposed.");
        return connectionId;
    }

    public final ConnectionPool getSession() {
        if (isDisposed())
            throw new AsposeException("Object has been disposed.");
        return session;
    }

    @Override
    public final boolean isDisposed() {
        synchronized (lock) {
            return disposed;
        }
    }

    final void setDisposed(boolean value) {
        synchronized (lock) {
            disposed = value;
        }
    }

    /**
     * Repeat calls return early. The flag is set before releaseConnections, so the handle is
     * already disposed while the pool releases the id.
     */
    @Override
    public final void dispose() {
        if (isDisposed())
            return;
        if (session.getPoolId() == getConnectionId())
            throw new AsposeException("Main connection can not be disposed manually.");
        setDisposed(true);
        session.releaseConnections(new int[]{getConnectionId()});
    }

    @Override
    public String toString() {
        if (getConnectionCount() == -1)
            return StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{getConnectionId()});
        else
            return StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{getConnectionId(),
                    getConnectionCount()});
    }

    @Override
    public boolean equals(Object obj) {
        return sameAs(TypeCaster.tryCast(obj, ConnectionHandle.class));
    }

    /**
     * Compares id, count and pool identity using ==. If either side is disposed, its getters throw
     * instead of returning false.
     */
    public final boolean sameAs(ConnectionHandle other) {
        if (other == null)
            return false;
        return getConnectionId() == other.getConnectionId() && getConnectionCount() == other.getConnectionCount()
                && getSession() == other
                .getSession();
    }
}
