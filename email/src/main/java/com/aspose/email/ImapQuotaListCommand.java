/*
 * Gets the quotas for a mailbox by running ImapQuotaCommand and returning its quota list as this
 * command's result. The command can be started from a pooled connection or an EmailClient.
 */
package com.aspose.email;

class ImapQuotaListCommand extends ImapCommandBase2
{
    private final String mailbox;

    public ImapQuotaListCommand(IConnection poolRequester, String mailbox)
    {
        super(StringDecoder.decodeString(new byte[]{}), poolRequester);
        this.mailbox = mailbox;
    }

    public ImapQuotaListCommand(EmailClient client, String mailbox)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);
        this.mailbox = mailbox;
    }

    @Override
    void startCore()
    {
        // The inner command is built with this command as its requester and the same mailbox.
        ImapQuotaCommand quotaCommand = new ImapQuotaCommand(this, mailbox);
        quotaCommand.execute();

        setResult(quotaCommand.getQuotas());
    }
}
