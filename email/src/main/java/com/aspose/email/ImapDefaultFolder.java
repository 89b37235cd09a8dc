/*
 * An IMAP command whose initialize runs the base setup, then sets session state 1 and clears the
 * folder info and selected flag.
 */
package com.aspose.email;

class ImapDefaultFolder extends ImapCommand {
    public ImapDefaultFolder(CompletableImapOperation request) {
        super(StringDecoder.decode(new byte[]{}), request);
    }

    @Override
    public void initialize() {
        super.initialize();
        getSession().setState(1);
        getSession().setFolderInfo((ImapFolderInfo) null);
        getSession().setSelected(false);
    }
}
