/*
 * Identifies one connection of an ImapConnectionBase by its connection id and parent id, with a
 * disposed flag guarded by its own lock. Every getter throws once the object is disposed, so
 * toString, equals and isSameConnection also throw on a disposed instance. dispose releases the id
 * through the owner's releaseConnections, except for the owner's main connection, which throws
 * instead; ChannelBase marks that one through setDisposed.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;

class ChildConnection implements IConnection {
    private final int connectionId;

    private final int parentId;

    private final ImapConnectionBase owner;

    private volatile boolean disposed;

    private final Object disposeLock = new Object();

    public ChildConnection(ImapConnectionBase client, int connectionId, int parentId) {
        this.connectionId = connectionId;
        this.parentId = parentId;
        this.owner = client;
    }

    public final int getParentId() {
    	if (isDisposed()) {
    		throw new AsposeException("Object has been disposed.");
    	}
    	
    	return parentId;
    }

    /**
     * Current connection identifier.
     **/
    @Override
    public final int getConnectionId() {
    	if (isDisposed()) {
    		throw new AsposeException("Object has been disposed.");
    	}
    	
    	return connectionId;
    }

    public final ImapConnectionBase getOwner() {
    	if (isDisposed()) {
    		throw new AsposeException("Object has been disposed.");
    	}
    	
    	return owner;
    }

    @Override
    public final boolean isDisposed() {
    	synchronized (disposeLock) {
            return disposed;
        }
    }

    final void setDisposed(boolean value) {
    	synchronized (disposeLock) {
            disposed = value;
        }
    }

    @Override
    public final void dispose() {
        // A second call returns quietly, so releaseConnections runs at most once for a given
        // instance on a sequential path.
        if (isDisposed()) {
            return;
        }
        
        // The main-connection check runs before the flag is set, so a refused dispose leaves the
        // connection usable.
        if (owner.getId() == getConnectionId()) {
        	throw new AsposeException("Main connection can not be disposed manually.");
        }
        
        setDisposed(true);
        owner.releaseConnections(new int[] { getConnectionId() });
    }

    @Override
    public String toString() {
        // Uses one format string when the parent id is -1 and another that also includes the
        // parent id.
        return getParentId() == -1
            ? r.a(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(getConnectionId()) })
            : r.a(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(getConnectionId()), Integer.valueOf(getParentId()) });
    }

    @Override
    public boolean equals(Object obj) {
    	return isSameConnection(b.a(obj, ChildConnection.class));
    }

    /**
     * Equal only when both ids match and both refer to the same owner object; a null argument
     * gives false.
     */
    public final boolean isSameConnection(ChildConnection connection) {
        return connection != null
            && getConnectionId() == connection.getConnectionId()
            && getParentId() == connection.getParentId()
            && getOwner() == connection.getOwner();
    }
}
