/*
 * Holds POP3 session state for a connection pool whose default port is 110, and creates a
 * Pop3ConnectionWorker for each connection the pool opens. The APOP flag, an extended-feature flag
 * and two authentication bitmasks are kept here, each behind its own lock, so connect tasks on
 * different workers can set and read them concurrently. Pop3ConnectTask intersects enabledMethods
 * with supportedMethods before trying each login method, so a method runs only when its bit is set
 * in both masks.
 */
package com.aspose.email;

class Pop3ClientSession extends ConnectionPool {
    private final Object apopLock = new Object();
    /**
     * Stays null until setApopSupported is called, so callers must handle a null answer.
     */
    private Boolean apopSupported;

    /**
     * Zero by default, which makes Pop3ConnectTask skip authentication entirely.
     */
    private Long enabledMethods = Long.valueOf(0L);
    private final Object enabledLock = new Object();

    /**
     * Default mask of supported method bits; a method is used only when its bit is also set in
     * enabledMethods.
     */
    private long supportedMethods = 12884901935L;
    private final Object supportedLock = new Object();

    public Pop3ClientSession(Pop3Client parent) {
        super(getDefaultName(), parent, 110);
    }

    public static String getDefaultName() {
        return zblm.a(new byte[]{});
    }

    @Override
    protected ConnectionBase createConnection(int connectionId, int connectionReason) {
        return new Pop3ConnectionWorker(this, getHandlers(), connectionId, connectionReason);
    }

    public Boolean getApopSupported() {
        synchronized (apopLock) {
            if (apopSupported != null) {
                return apopSupported;
            }
        }

        // When the flag is still unset and the pool is not connected, the default connection is
        // opened and the flag is read again; the result can still be null if nothing set it.
        if (!isConnected()) {
            getDefaultConnection();
        }

        synchronized (apopLock) {
            return apopSupported;
        }
    }

    public void setApopSupported(boolean value) {
        synchronized (apopLock) {
            apopSupported = value;
        }
    }

    private volatile boolean extendedFeatureSupported;

    /** Whether the server listed the extended feature among its capabilities. */
    public boolean isExtendedFeatureSupported() {
        return extendedFeatureSupported;
    }

    public void setExtendedFeatureSupported(boolean value) {
        extendedFeatureSupported = value;
    }

    // field <-> property
    public long getEnabledMethods() {
        synchronized (enabledLock) {
            return (enabledMethods == null) ? 0 : enabledMethods;
        }
    }

    public void setEnabledMethods(long value) {
        synchronized (enabledLock) {
            enabledMethods = value;
        }
    }

    // field <-> property
    public long getSupportedMethods() {
        synchronized (supportedLock) {
            return supportedMethods;
        }
    }

    public void setSupportedMethods(long value) {
        synchronized (supportedLock) {
            supportedMethods = value;
        }
    }

    @Override
    public int getProtocolVersion() {
        return 110;
    }

    /**
     * Закрывает подключение клиента.
     */
    @Override
    protected void closeConnection(ConnectionBase connection) {
        // The base close runs first; for a Pop3ConnectionWorker, onClose then disposes its
        // dispatcher and sends the close command.
        super.closeConnection(connection);
        connection.onClose();
    }
}
