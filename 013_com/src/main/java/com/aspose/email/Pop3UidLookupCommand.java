/*
 * Maps a unique id to a message sequence number for a parent POP3 task. When the service reports
 * pipelining support, it runs a Pop3UidlCommand if there is no connection, then returns the
 * connection's sequence number for the uid. Otherwise the result is -1, including when support is
 * unknown (null).
 */
package com.aspose.email;

class Pop3UidLookupCommand extends Pop3Task {
    private final String uid;

    public Pop3UidLookupCommand(Pop3Task parent, String uid) {
        super(ResourceStringDecoder.decode(new byte[]{}), parent);
        this.uid = uid;
    }

    @Override
    void start() {
        Pop3Session session = this.getSession();
        Pop3Service service = (Pop3Service)session.getService();
        if (service.isPipeliningSupported2() != null && service.isPipeliningSupported2()) {
            if (session.getConnection() == null) {
                (new Pop3UidlCommand(this)).execute();
            }

            this.setResult(Integer.valueOf(session.getConnection().getSequenceNumber(this.uid)));
        } else {
            this.setResult(Integer.valueOf(-1));
        }

    }
}
