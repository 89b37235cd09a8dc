package com.aspose.email;

class Pop3Session extends ConnectionPool
{
    private final Object optionsLock = new Object();

    private Boolean uidlSupported;

    private Long capabilities = 0L;

    private final Object capabilitiesLock = new Object();

    private long allowedMask = 12884901935L;

    private final Object allowedMaskLock = new Object();

    public static String getProtocolName()
    {
        return StringDecoder.decodeString(new byte[] {});
    }

    @Override
    protected ConnectionBase createConnection(int id, int maxRetries)
    {
        return new PooledConnection(this, getProtocolHandlers(), id, maxRetries);
    }


    public Pop3Session(Pop3Client provider)
    {
        super(getProtocolName(), provider, 110);
    }


    /**
     * Gets a value indicating whether lists messages by unique identifiers is available.
     * 
     * A value of "true" indicates that lists messages by unique identifiers is available.
     * A value of "false" indicates that lists messages by unique identifiers is not available.
     * 
     * A value of "null" indicates unknown capability.
     */
    public Boolean isUidlSupported() 
    { 
        synchronized (optionsLock)
        {
            if (uidlSupported != null)
            {
                return uidlSupported;
            }
        }

        if (!isKeepAlive())
        {
            getDefaultConnection();
        }

        synchronized (optionsLock)
        {
            return uidlSupported;
        }
    }

    public void setUidlSupported(boolean value)
    {
        synchronized (optionsLock)
        {
            uidlSupported = value;
        }
    }

    public long getCapabilities()
    {
        synchronized (capabilitiesLock)
        {
            return capabilities == null ? 0L : capabilities;
        }
    }

    public void setCapabilities(long value)
    {
        synchronized (capabilitiesLock)
        {
            capabilities = value;
        }
    }

    public long getAllowedMask()
    {
        synchronized (allowedMaskLock)
        {
            return allowedMask;
        }
    }

    public void setAllowedMask(long value)
    {
        synchronized (allowedMaskLock)
        {
            allowedMask = value;
        }
    }

    @Override
    public int getDefaultPort()
    {
        return 110;
    }

    @Override
    protected void notifyConnectionClosed(final ConnectionBase connection)
    {
        super.notifyConnectionClosed(connection);
        connection.reset();
    }
}
