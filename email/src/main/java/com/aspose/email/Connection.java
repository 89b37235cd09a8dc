/*
 * A handle for one connection of a ConnectionPool, named by a connection id, an index and the
 * pool. Its getters throw once it is disposed, so toString, equals and isSameAs also throw then.
 * dispose marks the handle as disposed, except for the pool's main connection, which it refuses
 * with an exception. The disposed flag is read and written under disposeLock.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.TypeCaster;

class Connection
        implements IConnection
{
    private final int connectionId;
    private final ConnectionPool session;
    private final Object disposeLock;
    private final int index;
    private volatile boolean disposed;

    public Connection(ConnectionPool session, int connectionId, int index)
    {
        this.disposeLock = new Object();
        this.connectionId = connectionId;
        this.index = index;
        this.session = session;
    }

    /**
     * Like the other getters, it refuses to answer once the handle is disposed.
     */
    public final int getIndex()
    {
        if (isDisposed())
            throw new AsposeException("Object has been disposed.");
        return this.index;
    }

    @Override
    public final int getConnectionId()
    {
        if (isDisposed())
            throw new AsposeException("Object has been disposed.");
        return this.connectionId;
    }

    public final ConnectionPool getSession()
    {
        if (isDisposed())
            throw new AsposeException("Object has been disposed.");
        return this.session;
    }

    @Override
    public final boolean isDisposed()
    {
        synchronized (disposeLock)
        {
            return this.disposed;
        }
    }

    final void setDisposed(boolean value)
    {
        synchronized (disposeLock)
        {
            this.disposed = value;
        }
    }

    @Override
    public final void dispose()
    {
        // A later call on a handle that is already disposed returns here without touching the
        // pool.
        if (isDisposed()) return;
        // The main connection is the one whose id equals the pool's instance id.
        if (session.getInstanceId() == getConnectionId())
        {
            throw new AsposeException("Main connection can not be disposed manually.");
        }
        setDisposed(true);
        this.session.removeConnections(new int[] {getConnectionId()});
    }

    @Override
    public String toString()
    {
        // An index of -1 picks the format that shows only the connection id; any other index is
        // shown beside the id.
        return (getIndex() == -1) ?
                StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {Integer.valueOf(getConnectionId())}) :
                StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {Integer.valueOf(getConnectionId()), Integer.valueOf(getIndex())});
    }

    @Override
    public boolean equals(Object obj)
    {
        return isSameAs(TypeCaster.asType(obj, Connection.class));
    }

    public final boolean isSameAs(Connection connection)
    {
        // A null argument gives false; otherwise the id, the index and the pool must all match,
        // and the pool is compared by reference.
        return (connection != null)
                && (this.getConnectionId() == connection.getConnectionId())
                && (this.getIndex() == connection.getIndex())
                && (this.getSession() == connection.getSession());
    }
}
