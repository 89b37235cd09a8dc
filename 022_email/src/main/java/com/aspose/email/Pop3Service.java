/*
 * Connection pool for POP3 with default port 110. It creates Pop3Session objects and holds shared
 * settings: a lazily detected TLS flag, the allowed auth flags and a mechanism mask, each behind
 * its own lock.
 */
package com.aspose.email;

class Pop3Service extends ConnectionPool {
    public Pop3Service(Pop3Client client) {
        super(getProtocolName(), client, 110);
    }

    public static String getProtocolName() {
        return ByteStringDecoder.decode(new byte[] {});
    }

    @Override
    protected AbstractConnection createConnection(int id, int timeout) {
        return new Pop3Session(this, getPlugins(), id, timeout);
    }

    private final Object lock = new Object();
    private Boolean tlsEnabled;

    /**
     * When the flag is unset and the pool is not persistent, getDefaultConnection is called first;
     * the field is then read again and can still be null.
     */
    public Boolean getTlsEnabled() {
        synchronized (lock) {
            if (this.tlsEnabled != null)
                return this.tlsEnabled;
        }

        if (!isPersistent())
            getDefaultConnection();

        synchronized (lock) {
            return this.tlsEnabled;
        }
    }

    public void setTlsEnabled(boolean value) {
        synchronized (lock) {
            this.tlsEnabled = value;
        }
    }

    /**
     * A null value reads as 0, and 0 makes Pop3Connector skip login.
     */
    private Long authFlags = 0L;
    private final Object authFlagsLock = new Object();

    public long getAuthFlags() {
        synchronized (authFlagsLock) {
            return (authFlags == null) ? 0L : authFlags;
        }
    }

    public void setAuthFlags(long value) {
        synchronized (authFlagsLock) {
            this.authFlags = value;
        }
    }

    private long mechanismMask = 12884901935L;
    private final Object mechanismMaskLock = new Object();

    public long getMechanismMask() {
        synchronized (mechanismMaskLock) {
            return mechanismMask;
        }
    }

    public void setMechanismMask(long value) {
        synchronized (mechanismMaskLock) {
            this.mechanismMask = value;
        }
    }

    @Override
    public int getMaxConnections() {
        // Fixed limit of 110 connections.
        return 110;
    }


    @Override
    protected void disconnect(AbstractConnection session) {
        // After the base disconnect, initialize disposes the session's resources and sends its
        // finish command.
        super.disconnect(session);
        session.initialize();
    }

}
