package com.aspose.email;

/**
 * Provides access to the IMAP quota command.
 */
class ImapGetQuotaCommand extends ImapClientCommand {
    private final String mailbox;

    /**
     * Initializes a new instance of the {@link ImapGetQuotaCommand} class
     *
     * @param conn     The connection
     * @param mailbox  The name of mailbox to list quota
     */
    public ImapGetQuotaCommand(IConnection conn, String mailbox) {
        super(ResourceStringDecoder.decode(new byte[] {}), conn);
        this.mailbox = mailbox;
    }

    /**
     * Initializes a new instance of the {@link ImapGetQuotaCommand} class
     *
     * @param parent   The related {@link EmailClient} object
     * @param mailbox  The name of mailbox to list quota
     */
    public ImapGetQuotaCommand(EmailClient parent, String mailbox) {
        super(ResourceStringDecoder.decode(new byte[] {}), parent);
        this.mailbox = mailbox;
    }

    /**
     * A template method, that executes IMAP command.
     */
    @Override void executeCore() {
        ImapQuotaCommand cmd = new ImapQuotaCommand(this, mailbox);
        cmd.execute();
        setResult(cmd.getQuotas());
    }
}
