package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 * Provides information about connection\disconnection event.
**/
class ConnectionEventArgs extends EventArgs
{
    /**
     * The connection.
     **/
    
    private final ProtocolChannel connection;

    /**
     * Creates a new instance of ConnectionEventArgs class.
     *
     * @param connection the connection
    **/
    public ConnectionEventArgs(ProtocolChannel connection)
    {
        this.connection = connection;
    }
    
    
    /**
     * Gets a Connection on which the event is raised.
     *
     * @return the connection
    **/
    public final ProtocolChannel getConnection()
    {
        return connection;
    }
}
