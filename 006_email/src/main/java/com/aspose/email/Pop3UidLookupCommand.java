/*
 * Turns a unique id into the message's index in the session's UID list, loading that list with
 * Pop3UidlCommand if it is not cached. When the capabilities report UIDL support as null or false,
 * the result is -1 and no UIDL request is made.
 */
package com.aspose.email;

class Pop3UidLookupCommand extends CompletableCommand {
    private final String uniqueId;

    public Pop3UidLookupCommand(CompletableCommand completableCommand, String str) {
        super(EncodedStrings.decode(new byte[0]), completableCommand);
        this.uniqueId = str;
    }

    @Override
    void send() {
        Pop3Session session = (Pop3Session) getSession();
        Pop3Capabilities capabilities = (Pop3Capabilities) session.getCapabilities();
        if (capabilities.getUidlSupported() == null || !capabilities.getUidlSupported().booleanValue()) {
            setResult((Object) -1);
            return;
        }
        if (session.getUidList() == null) {
            new Pop3UidlCommand(this).execute();
        }
        setResult(Integer.valueOf(session.getUidList().indexOf(this.uniqueId)));
    }
}
