/*
 * Connection pool for POP3 clients. Each pooled connection is a Pop3Session, and the pool starts
 * with two auth mechanisms and port 110, the standard POP3 port.
 */
package com.aspose.email;

class Pop3ClientContext extends ConnectionPool {

    private static AuthMechanism[] defaultMechanisms() {
        return new AuthMechanism[]{new DomainCredentialProvider(), new PlusPrefixCredentialProvider()};
    }

    public Pop3ClientContext(Pop3Client client) {
        super(client, defaultMechanisms(), 110);
    }

    @Override
    public String getProtocolName() {
        return beg.a(new byte[]{});
    }

    @Override
    protected BaseConnection createConnection(int id) {
        return new Pop3Session(this, this.getEndpoints(), this.getLogger(), id);
    }

    private final Object lock = new Object();
    /**
     * Null until setSslEnabled is called. Pop3Connector sets it to true when the server lists the
     * matching capability. Reads and writes both hold lock.
     */
    private Boolean sslEnabled;

    public Boolean getSslEnabled() {
        synchronized (lock) {
            return this.sslEnabled;
        }
    }

    public void setSslEnabled(boolean value) {
        synchronized (lock) {
            this.sslEnabled = value;
        }
    }

}
