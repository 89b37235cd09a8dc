/*
 * Serves as the base for POP3 tasks and exposes the connection and session typed as
 * PooledConnection and Pop3Session. Both overrides route the base-class getters through these
 * casts, so a task created on a connection or session of another type fails with
 * ClassCastException on first access.
 */
package com.aspose.email;

abstract class Pop3CommandBase extends AsyncCommand2
{
	public Pop3CommandBase(String name, ConnectionBase protocolSession)
        {
            super(name, protocolSession);
        }

		public Pop3CommandBase(String name, IConnection protocolSession)
        {
            super(name, protocolSession);
        }

		public Pop3CommandBase(String name, EmailClient protocolSession)
        {
            super(name, protocolSession);
        }

		public Pop3CommandBase(String name, Pop3CommandBase protocolTask)
        {
            super(name, protocolTask);
        }

    public PooledConnection getConnection() 
    { 
        return (PooledConnection)super.getProtocolConnection();
    }

    public Pop3Session getSession() 
    { 
        return (Pop3Session)super.getProtocolSession();
    }
    
    @Override
    public ConnectionPool getProtocolSession()
    { 
        return getSession();
    }

    @Override
    public ConnectionBase getProtocolConnection()
    { 
        return getConnection();
    }
}
