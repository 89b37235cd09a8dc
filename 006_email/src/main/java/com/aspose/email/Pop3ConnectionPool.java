package com.aspose.email;

/**
 * 
 * Endpoint settings
 */
class Pop3ConnectionPool extends ConnectionPool
{
    private final Object lock = new Object();
    // gets or sets StartTLS flag
    private Boolean startTls;
    
    /**
     * Creates authentication endpoints settings
     * 
     * @return ImapAuthenticator[].
     */
    private static ImapAuthenticator[] defaultAuthenticators()
    {
        return new ImapAuthenticator[] {
											new SaslAuthenticator(),
											new UserPassAuthenticator()
									   };
    }

    /**
     * Initializes a new instance of the Pop3ConnectionPool class.
     * 
     * @param client The client.
     */
    public Pop3ConnectionPool(Pop3Client client)
    {
        super(client, defaultAuthenticators(), 110);
    }

    /**
     * Gets the name of the protocol.
     * 
     * @return string.
     */
    @Override
    public String getProtocolName()
    {
        return zbfa.a(new byte[]{});
    }

    /**
     * Instantiate new connection to the end-point.
     * 
     * @param bufferSize Buffered stream size.
     * @param retryCount Number of immediate retries.
     * 
     * @return ConnectionBase.
     */
    @Override
    protected ConnectionBase createConnection(int bufferSize, int retryCount)
    {
        return new Pop3Connection(this, this.getEndpoints(), this.getLogger(), bufferSize, retryCount);
    }

    /**
     * Gets the StartTLS flag, connecting to the end-point first if it is not known yet.
     * 
     * @return Boolean.
     */
    public Boolean getStartTls()
    {
    	synchronized (lock)
    	{
            if (this.startTls != null) return this.startTls;
    	}

        this.connect();

        synchronized (lock)
        {
            return this.startTls;
        }
    }

    public void setStartTls(boolean value)
    {
    	synchronized (lock)
    	{
            this.startTls = value;
    	}
    }

    /**
     * Gets the default port.
     * 
     * @return int.
     */
    @Override
    public int getDefaultPort()
    {
        return 110;
    }
}
