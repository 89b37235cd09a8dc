/*
 * Builds a Pop3MailboxInfo from the server's status reply. send can run Pop3SessionInitializer
 * first, then executes Pop3StatResponse and wraps its message count and mailbox size. The command
 * can run on its own or nested under another command.
 */
package com.aspose.email;

class Pop3MailboxInfoCommand extends CompletableCommand {
    private final boolean initializeSession;

    public Pop3MailboxInfoCommand(IConnection iConnection, boolean z) {
        super(EncodedStrings.decode(new byte[0]), iConnection);
        this.initializeSession = z;
    }

    public Pop3MailboxInfoCommand(EmailClient emailClient, boolean z) {
        super(EncodedStrings.decode(new byte[0]), emailClient);
        this.initializeSession = z;
    }

    public Pop3MailboxInfoCommand(CompletableCommand completableCommand, boolean z) {
        super(EncodedStrings.decode(new byte[0]), completableCommand);
        this.initializeSession = z;
    }

    @Override
    void send() {
        if (this.initializeSession) {
            new Pop3SessionInitializer(this).execute();
        }
        Pop3StatResponse pop3StatResponse = new Pop3StatResponse(this);
        pop3StatResponse.execute();
        // The message count is cast to int; the mailbox size is passed on as returned.
        setResult(new Pop3MailboxInfo((int) pop3StatResponse.getMessageCount(), pop3StatResponse.getMailboxSize()));
    }
}
