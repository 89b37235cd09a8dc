package com.aspose.email;

/**
 * Provides access to the IMAP quota root command.
 */
class ImapGetQuotaRootCommand extends ImapClientCommand {
    private final String mailbox;

    /**
     * Initializes a new instance of the {@link ImapGetQuotaRootCommand} class
     *
     * @param conn  The connection
     * @param mailbox  The name of mailbox to list quota root
     */
    public ImapGetQuotaRootCommand(IConnection conn, String mailbox) {
        super(ResourceStringDecoder.decode(new byte[] {}), conn);
        this.mailbox = mailbox;
    }

    /**
     * Initializes a new instance of the {@link ImapGetQuotaRootCommand} class
     *
     * @param parent  The related {@link EmailClient} object
     * @param mailbox  The name of mailbox to list quota root
     */
    public ImapGetQuotaRootCommand(EmailClient parent, String mailbox) {
        super(ResourceStringDecoder.decode(new byte[] {}), parent);
        this.mailbox = mailbox;
    }

    /**
     * A template method, that executes IMAP command.
     */
    @Override void executeCore() {
        ImapQuotaRootCommand cmd = new ImapQuotaRootCommand(this, mailbox);
        cmd.execute();
        setResult(cmd.getQuotaRoots());
    }
}
