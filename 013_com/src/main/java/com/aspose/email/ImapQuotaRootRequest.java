/*
 * Wraps the quota-root command as a request over a connection or an email client. start creates an
 * ImapQuotaRootCommand for the stored mailbox, executes it and sets the resulting ImapQuotaRoot
 * array as the request result.
 */
package com.aspose.email;

class ImapQuotaRootRequest extends ImapCommandBase {
    private final String mailbox;

    public ImapQuotaRootRequest(IConnection connection, String mailbox) {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);
        this.mailbox = mailbox;
    }

    public ImapQuotaRootRequest(EmailClient client, String mailbox) {
        super(ResourceStringDecoder.decode(new byte[]{}), client);
        this.mailbox = mailbox;
    }

    @Override
    void start() {
        ImapQuotaRootCommand command = new ImapQuotaRootCommand(this, this.mailbox);
        command.execute();
        this.setResult(command.getQuotaRoots());
    }
}
