package com.aspose.email;

/**
 * This class is used for internal purposes only and should not be instantiated directly.
 */
class SilentCommand extends com.aspose.email.SmtpCommand {
    /**
     * Creates the command.
     *
     * @param client The task container.
     */
    public SilentCommand(CompletableImapOperation client) {
        super(StringDecoder.decode(new byte[]{}),
                client);
    }

    /**
     * Marks the command as sent without writing anything.
     */
    @Override
    public void sendCommand() {
        setSent(true);
    }
}
