/*
 * An IMAP task, bound to either a connection or a client, whose run step executes a single
 * ImapSearchCommand2 with this task as parent and the stored mailbox name as expression.
 */
package com.aspose.email;

class ImapSearchRunner extends ImapTask {
    private final String mailboxName;

    public ImapSearchRunner(IConnection connection, String mailbox) {
        super(StringDecoder.decode(new byte[] {}),
                connection);
        mailboxName = mailbox;
    }

    public ImapSearchRunner(EmailClient baseClient, String mailboxName) {
        super(StringDecoder.decode(new byte[] {}),
                baseClient);
        this.mailboxName = mailboxName;
    }

    @Override 
    void run() {
        new ImapSearchCommand2(this, mailboxName).execute();
    }
}
