package com.aspose.email;

/**
 * 
 * POP3 connection handler
 */
class Pop3Connection extends ConnectionBase
{
    private Pop3UidlMap socket;
    private final Object lock = new Object();
    /**
     * Initializes a new instance of the Pop3Connection class.
     * 
     * @param settings The settings.
     * @param endpoints The authentication endpoints.
     * @param logger The logger.
     * @param bufferSize the buffer size.
     * @param retryCount the retry count.
     */
    Pop3Connection(ConnectionPool settings, ImapAuthenticator[] endpoints, Logger logger, int bufferSize, int retryCount)
    {
        super(settings, endpoints, logger, bufferSize, retryCount);
        this.transport = new ResponseReader(this);
    }

    @Override
    protected String getProtocolName()
    {
        return zbfa.a(new byte[]{});
    }

    /**
     * Clears the stored socket value.
     */
    final void disconnect()
    {
        this.setSocket(null);
    }

    final Pop3UidlMap getSocket()
    {
    	synchronized (lock)
    	{
    		return socket;
    	}
    }

    final void setSocket(Pop3UidlMap value)
    {
    	synchronized (lock)
    	{
            this.socket = value;
    	}
    }

    /**
     * Sends the command.
     * 
     * @param command The Pop3Command command.
     */
    @Override
    public void dispatchRequest(CompletableCommand command)
    {
        if (command == null)
        {
            new Pop3ConnectCommand(this).run();
        }
        else
        {
            new Pop3ConnectCommand(command).run();
        }
    }

    
}
