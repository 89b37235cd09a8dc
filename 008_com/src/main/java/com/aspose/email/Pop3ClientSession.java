/*
 * Holds the POP3 connection settings and builds Pop3Connection objects for the base class,
 * registering the digest and SASL authenticators with port 110 as default. The STARTTLS flag is
 * written by the login task while it reads the server's capabilities, and reads and writes of it
 * are guarded by stateLock.
 */
package com.aspose.email;

class Pop3ClientSession extends ClientCredentials {
    private static AuthMechanism[] createAuthMethods() {
        return new AuthMechanism[]
        {
                new Pop3DigestAuthenticator(),
                new Pop3SaslAuthenticator()
        };
    }

    public Pop3ClientSession(Pop3Client client)
    {
        super(client, createAuthMethods(), 110);
    }

    @Override
    public String getServiceName() {
        return StringDecoder.decode(new byte[]{});
    }

    @Override
    public int getDefaultPort() {
        return 110;
    }

    private final Object stateLock = new Object();

    @Override
    protected ConnectionBase createConnection(int sectTimeout, int recTimeout) {
        return new Pop3Connection(this, getAuthMechanisms(), getLogger(), sectTimeout, recTimeout);
    }

    private Boolean startTlsSupported;

    public Boolean getStartTlsSupported() {
        // A null flag means no login has filled it yet, so initialize() runs outside the lock. The
        // value can still be null afterwards, because the login path only ever sets it to true.
        synchronized (stateLock) {
            if (startTlsSupported != null) {
                return startTlsSupported;
            }
        }

        // Initialize connection values.
        this.initialize();

        synchronized (stateLock) {
            return startTlsSupported;
        }
    }

    public void setStartTlsSupported(boolean value) {
        synchronized (stateLock) {
            this.startTlsSupported = value;
        }
    }
}
