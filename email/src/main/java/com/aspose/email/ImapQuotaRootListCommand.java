/*
 * Gets the quota roots of a mailbox by running ImapQuotaRootCommand, with this command as
 * requester, and returning its quota-root list as the result. The constructors accept a pooled
 * connection or an EmailClient.
 */
package com.aspose.email;

class ImapQuotaRootListCommand extends ImapCommandBase2
{
    private final String mailbox;

    public ImapQuotaRootListCommand(IConnection poolRequester, String mailbox)
    {
        super(StringDecoder.decodeString(new byte[]{}), poolRequester);
        this.mailbox = mailbox;
    }

    public ImapQuotaRootListCommand(EmailClient client, String mailbox)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);
        this.mailbox = mailbox;
    }

    @Override
    void startCore()
    {
        ImapQuotaRootCommand quotaRootCommand = new ImapQuotaRootCommand(this, mailbox);
        quotaRootCommand.execute();

        // getQuotaRoots is read only after execute has returned.
        setResult(quotaRootCommand.getQuotaRoots());
    }
}
