package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeConverter;

/**
 * A connection handle that belongs to a connection pool.
**/
class PooledConnection implements IConnection
{

    /**
     * The connection identifier.
     **/
    private final int connectionId;
    /**
     * The parent identifier.
     **/
    private final int parentId;

    /**
     * The pool.
     **/
    private final ConnectionPool pool;
    
    /**
     * Creates a new instance of PooledConnection class.
     *
     * @param pool the pool
     * @param connectionId the connection identifier
     * @param parentId the parent identifier
    **/
    public PooledConnection(ConnectionPool pool, int connectionId, int parentId)
    {
        this.connectionId = connectionId;
        this.parentId = parentId;
        this.pool = pool;
    }
    
    
    /**
     * Gets a parent connection identifier.
     *
     * @return the parent id
    **/
    public final int getParentId()
    {
        if (isDisposed())
        {
            throw new AsposeException("Object has been disposed.");
        }
        return parentId;
    }
    
    /**
     * Gets a connection identifier.
     *
     * @return the connection id
    **/
    @Override
    public final int getConnectionId()
    {
        if (isDisposed())
        {
            throw new AsposeException("Object has been disposed.");
        }
        return connectionId;
    }
    
    
    /**
     * Gets a pool.
     *
     * @return the pool
    **/
    public final ConnectionPool getPool()
    {
        if (isDisposed())
        {
            throw new AsposeException("Object has been disposed.");
        }
        return pool;
    }
    
    /**
     * The lock guarding the disposed flag.
     **/
    private final Object lock = new Object();
    private volatile boolean disposed;
    

    /**
     * Gets a value indicating whether this instance is disposed.
     *
     * @return true if this instance is disposed, false otherwise
    **/
    @Override
    public final boolean isDisposed()
    {
        synchronized (lock)
        {
            return disposed;
        }
    }
    

    /**
     * Setter method for disposed field accepts a new value for the disposed field.
     *
     * @param value the new disposed value.
    **/
    final void setDisposed(boolean value)
    {
        synchronized (lock)
        {
            disposed = value;
        }
    }

    /* 
     * Dispose this handle. 
    **/
    @Override
    public final void dispose()
    {
        if (isDisposed())
            return;
        
        if (pool.getInstanceId() == getConnectionId())
            throw new AsposeException("Main connection can not be disposed manually.");
        
        setDisposed(true);
        pool.removeConnections(new int[]{getConnectionId()});
    }
    
    
    /**
     * Returns a String that represents the current Object.
     *
     * @return a String that represents the current Object.
    **/
    @Override
    public String toString()
    {
        return ((getParentId() == -1)) ? StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(getConnectionId())}) : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(getConnectionId()), Integer.valueOf(getParentId())});
    }
    

    /**
     * Determines whether the specified <span class="keyword">Object</span> is equal to the current <span class="keyword">Object</span>.
     *
     * @param obj <span class="keyword">Object</span> to compare with current <span class="keyword">Object</span>.
     * @return <b>true</b> if the <span class="keyword">Object</span> passed is equal to the current <span class="keyword">Object</span>; otherwise, <b>false</b>.
    **/
    @Override
    public boolean equals(Object obj)
    {
        return isSameConnection(TypeConverter.as(obj, PooledConnection.class));
    }
    

    /**
     * Determines whether the same with the specified PooledConnection.
     *
     * @param c The PooledConnection.
     * @return true if is same connection; otherwise, false  
    **/
    public final boolean isSameConnection(PooledConnection c)
    {
        return ((c) != null) && (getConnectionId() == c.getConnectionId()) && (getParentId() == c.getParentId()) && (getPool() == c.getPool());
    }
    
}
