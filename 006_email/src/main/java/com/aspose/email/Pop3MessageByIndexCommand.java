/*
 * Maps a message index to its unique id using the UID list cached in the session. If that list is
 * absent, Pop3UidlCommand runs first to fill it, and the result is null if the list is still
 * missing afterwards.
 */
package com.aspose.email;

class Pop3MessageByIndexCommand extends CompletableCommand {
    private final int index;

    public Pop3MessageByIndexCommand(IConnection iConnection, int i) {
        super(EncodedStrings.decode(new byte[0]), iConnection);
        this.index = i;
    }

    public Pop3MessageByIndexCommand(EmailClient emailClient, int i) {
        super(EncodedStrings.decode(new byte[0]), emailClient);
        this.index = i;
    }

    @Override
    void send() {
        Pop3Session session = (Pop3Session) getSession();
        if (session.getUidList() == null) {
            new Pop3UidlCommand(this).execute();
        }
        setResult(session.getUidList() == null ? null : session.getUidList().getUid(this.index));
    }
}
