/*
 * Looks up a mailbox: startCore launches an ImapFolderLookup for the stored mailbox name, with
 * this command as its operation.
 */
package com.aspose.email;

class MailboxCommand extends ImapCommandBase2 {
    private final String mailbox;

    public MailboxCommand(IConnection connection, String mailbox) {
        super(XorStringDecoder.decode(new byte[]{}), connection);
        this.mailbox = mailbox;
    }

    public MailboxCommand(EmailClient client, String mailbox) {
        super(XorStringDecoder.decode(new byte[]{}), client);
        this.mailbox = mailbox;
    }

    //region override methods
    @Override
    void startCore() {
        new ImapFolderLookup(this, mailbox).startTask();
    }
    //endregion

}
