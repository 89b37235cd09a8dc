/*
 * An IMAP command whose initialize runs the base setup first and then resets the session to state
 * 1, with no folder info and nothing selected.
 */
package com.aspose.email;

class ImapRemoveCommand extends ImapCommand
{
    public ImapRemoveCommand(final CompletableImapOperation imapContext) {
        super(zblm.a(new byte[]{}), imapContext);
    }
    
    @Override
    public void initialize() {
        super.initialize();
        this.getSession().setState(1);
        this.getSession().setFolderInfo((ImapFolderInfo)null);
        this.getSession().setSelected(false);
    }
}
