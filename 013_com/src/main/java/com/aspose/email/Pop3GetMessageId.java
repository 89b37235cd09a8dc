package com.aspose.email;

/**
 * Gets the unique id of the message.
 */
class Pop3GetMessageId extends Pop3Command {
    private final int messageNumber;

    /**
     * Initializes a new instance of the {@link Pop3GetMessageId} class
     *
     * @param conn       The connection
     * @param messageNumber    The number of the message
     */
    public Pop3GetMessageId(IConnection conn, int messageNumber) {
        super(ResourceStringDecoder.decode(new byte[] {}), conn);
        this.messageNumber = messageNumber;
    }

    /**
     * Initializes a new instance of the {@link Pop3GetMessageId} class
     *
     * @param parent     The related {@link EmailClient} object
     * @param messageNumber    The number of the message
     */
    public Pop3GetMessageId(EmailClient parent, int messageNumber) {
        super(ResourceStringDecoder.decode(new byte[] {}), parent);
        this.messageNumber = messageNumber;
    }

    /**
     * A template method, that executes POP3 command.
     */
    @Override void executeCore() {
        Pop3Connection cnc = getConnection();
        if (cnc.getSession2() == null)
            new Pop3UidlCommand(this).execute();
        setResult(cnc.getSession2() == null ? null : cnc.getSession2().getUid(messageNumber));
    }
}
