/*
 * Wraps the quota command as a request that runs over a connection or an email client. start
 * creates an ImapQuotaCommand for the stored mailbox, executes it and sets the array of parsed
 * quotas as the request result.
 */
package com.aspose.email;

class ImapQuotaRequest extends ImapCommandBase {
    private final String mailbox;

    public ImapQuotaRequest(IConnection connection, String mailbox) {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);
        this.mailbox = mailbox;
    }

    public ImapQuotaRequest(EmailClient client, String mailbox) {
        super(ResourceStringDecoder.decode(new byte[]{}), client);
        this.mailbox = mailbox;
    }

    @Override
    void start() {
        ImapQuotaCommand command = new ImapQuotaCommand(this, this.mailbox);
        command.execute();
        this.setResult(command.getQuotas());
    }
}
