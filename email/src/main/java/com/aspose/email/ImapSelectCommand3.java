/*
 * An IMAP command that, once the base response check passes, sets the session state to 1 and
 * clears the session's folder information.
 */
package com.aspose.email;

class ImapSelectCommand3 extends ImapCommand {
    public ImapSelectCommand3(CompletableImapOperation parent) {
        super(StringDecoder.decode(new byte[] {}), parent);
    }

    @Override 
    public void verifyResponse() {
        super.verifyResponse();

        getSession().setState(1);
        getSession().setFolderInfo((ImapFolderInfo) null);
    }
}
