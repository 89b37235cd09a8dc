/*
 * Carries the pooled client that a connection event is about, so listeners of the pool's closing
 * and created events can reach it.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;

class ConnectionEventArgs extends EventArgs
{
    private Pop3ClientBase connection;

    public ConnectionEventArgs(Pop3ClientBase connection)
    {
        this.connection = connection;
    }
    /**
     * @return the connection
     */
    public Pop3ClientBase getConnection()
    {
        return connection;
    }
}
