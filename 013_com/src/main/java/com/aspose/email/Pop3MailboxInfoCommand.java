/*
 * Reports mailbox statistics for a POP3 session. start runs a SessionCloseTask first when
 * withPreCheck is set, then executes a Pop3StatCommand and wraps its message count, narrowed to
 * int, and its size in a Pop3MailboxInfo result.
 */
package com.aspose.email;

class Pop3MailboxInfoCommand extends Pop3Task {
    private final boolean withPreCheck;

    public Pop3MailboxInfoCommand(IConnection connection, boolean withPreCheck) {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);
        this.withPreCheck = withPreCheck;
    }

    public Pop3MailboxInfoCommand(EmailClient client, boolean withPreCheck) {
        super(ResourceStringDecoder.decode(new byte[]{}), client);
        this.withPreCheck = withPreCheck;
    }

    public Pop3MailboxInfoCommand(Pop3Task parent, boolean withPreCheck) {
        super(ResourceStringDecoder.decode(new byte[]{}), parent);
        this.withPreCheck = withPreCheck;
    }

    @Override
    void start() {
        if (this.withPreCheck) {
            (new SessionCloseTask(this)).execute();
        }

        Pop3StatCommand stat = new Pop3StatCommand(this);
        stat.execute();
        this.setResult(new Pop3MailboxInfo((int)stat.getCount(), stat.getSize()));
    }
}
