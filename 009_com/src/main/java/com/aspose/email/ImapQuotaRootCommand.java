/*
 * Runs a quota list command for one mailbox and stores the quotas it gathered as this operation's
 * result.
 */
package com.aspose.email;

class ImapQuotaRootCommand extends ImapOperationBase
{
    private final String mailboxName;

    public ImapQuotaRootCommand(IConnection parent, String mailboxName) {
        super(StringDecoder.decode(new byte[] {}), parent);
        this.mailboxName = mailboxName;
    }

    public ImapQuotaRootCommand(EmailClient client, String mailboxName) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.mailboxName = mailboxName;
    }

    @Override
    void doExecute() {
        // Passing this as the parent ties the nested command to this operation.
        final ImapQuotaListCommand quotaListCommand = new ImapQuotaListCommand(this, mailboxName);
        quotaListCommand.execute();

        setResult(quotaListCommand.getQuotas());
    }
}
