/*
 * Reports a POP3 mailbox's message count and size, optionally running a purge first.
 */
package com.aspose.email;

class Pop3PurgeStatusCommand extends Pop3TaskBase
{
    private final boolean purge;

    public Pop3PurgeStatusCommand(IConnection parent, boolean purge) {
        super(StringDecoder.decode(new byte[] {}), parent);
        this.purge = purge;
    }

    public Pop3PurgeStatusCommand(EmailClient client, boolean purge) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.purge = purge;
    }

    public Pop3PurgeStatusCommand(Pop3TaskBase task, boolean purge) {
        super(StringDecoder.decode(new byte[] {}), task);
        this.purge = purge;
    }

    @Override
    void doExecute() {
        // The purge runs before STAT, so the counts reflect the mailbox after the purge.
        if (purge) {
            new Pop3PurgeCommand(this).execute();
        }

        final Pop3StatCommand stat = new Pop3StatCommand(this);
        stat.execute();

        // The count is cast to int for Pop3MailboxInfo.
        setResult(new Pop3MailboxInfo((int) stat.getCount(), stat.getSize()));
    }
}
