/*
 * POP3 connection that owns a Pop3Stream and keeps the message list produced by STAT. open()
 * builds a Pop3Connector on this session and executes it, which connects, reads capabilities and
 * authenticates.
 */
package com.aspose.email;

class Pop3Session extends BaseConnection {

    Pop3Session(ConnectionPool pool, AuthMechanism[] authMechanisms, Logger logger, int id) {
        super(pool, authMechanisms, logger, id);
        this.stream = new Pop3Stream(this);
    }

    @Override
    protected String getProtocolName() {
        return beg.a(new byte[]{});
    }

    private final Object lock = new Object();

    final void clearMessageInfos() {
        synchronized (lock) {
            setMessageInfos((Pop3MessageInfoCollection) null);
        }
    }

    /**
     * Cleared to null before each new socket opens and then set from the STAT result. All access
     * holds lock.
     */
    private Pop3MessageInfoCollection messageInfos;

    final Pop3MessageInfoCollection getMessageInfos() {
        synchronized (lock) {
            return this.messageInfos;
        }
    }

    final void setMessageInfos(Pop3MessageInfoCollection value) {
        synchronized (lock) {
            this.messageInfos = value;
        }
    }

    @Override
    public void open() {
        Pop3Connector connector = new Pop3Connector(this);

        connector.execute();
    }
}
