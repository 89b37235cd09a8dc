package com.aspose.email;

class Pop3Service extends ConnectionPool {
    private final Object pipeliningLock = new Object();
    private Boolean pipeliningSupported2;

    private Long capabilities2 = 0L;
    private final Object capabilitiesLock2 = new Object();

    private long capabilityMask = 12884901935L;
    private final Object capabilityMaskLock = new Object();


    /**
     * Gets the name of the service.
     */
    public static String getServiceName() {
        return zbpb.a(new byte[]{});
    }

    /**
     * Initializes a new instance of the {@link Pop3Service} class.
     *
     * @param client The client.
     */
    public Pop3Service(Pop3Client client) {
        super(getServiceName(), client, 110);
    }

    /**
     * Creates the connection instance.
     *
     * @param bufferSize The buffer size.
     * @return Protocol specific connection instance.
     */
    @Override
    protected ProtocolChannel createConnection(int maxResponse, int bufferSize) {
        return new Pop3Session(this, this.getAuthMechanisms(), maxResponse, bufferSize);
    }

    /**
     * Gets a value indicating if pipelining is supported, opening the default connection when it is not known yet.
     */
    public Boolean isPipeliningSupported2() {
        synchronized (pipeliningLock) {
            if (pipeliningSupported2 != null) {
                return pipeliningSupported2;
            }
        }

        if (!this.isBusy()) {
            this.getDefaultConnection();
        }

        synchronized (pipeliningLock) {
            return pipeliningSupported2;
        }
    }

    /**
     * Sets a value indicating if pipelining is supported.
     *
     * @param value The value.
     */
    public void setPipeliningSupported2(boolean value) {
        synchronized (pipeliningLock) {
            pipeliningSupported2 = value;
        }
    }

    /**
     * Gets the capabilities of this POP3 server.
     *
     * @return the capabilities of this POP3 server.
     */
    public long getCapabilities2() {
        synchronized (capabilitiesLock2) {
            return capabilities2 == null ? 0L : capabilities2.longValue();
        }
    }

    /**
     * Sets the capabilities.
     *
     * @param value The value.
     */
    public void setCapabilities(long value) {
        synchronized (capabilitiesLock2) {
            capabilities2 = value;
        }
    }

    /**
     * Gets the capability mask.
     */
    public long getCapabilityMask() {
        synchronized (capabilityMaskLock) {
            return capabilityMask;
        }
    }

    /**
     * Sets the capability mask.
     *
     * @param value The value.
     */
    public void setCapabilityMask(long value) {
        synchronized (capabilityMaskLock) {
            capabilityMask = value;
        }
    }

    /**
     * Gets the default port numer.
     */
    @Override
    public int getDefaultPort() {
        return 110;
    }

    /**
     * Handles a closed connection and flushes its session.
     *
     * @param session The session.
     */
    @Override
    protected void raiseConnectionClosed(ProtocolChannel session) {
        super.raiseConnectionClosed(session);
        session.flush();
    }
}
