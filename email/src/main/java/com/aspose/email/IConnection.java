package com.aspose.email;

import com.aspose.email.system.IDisposable;

/**
 * A connection that a client holds to a mail server: it has an id within its pool and is released with
 * {@link #dispose()}.
 */
public interface IConnection extends IDisposable
{
    /**
     * The id of this connection within the pool that made it.
     */
    int getConnectionId();

    /**
     * Whether this connection has been released.
     */
    boolean isDisposed();
}
