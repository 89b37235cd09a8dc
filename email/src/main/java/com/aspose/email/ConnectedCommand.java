package com.aspose.email;

/**
 * Task that sends no command.
 */
class ConnectedCommand extends ImapCommand {
    /**
     * Initializes a new instance of the <see cref="ConnectedCommand"/> class.
     *
     * @param container Container to operate with.
     */
    public ConnectedCommand(CompletableImapOperation container) {
        super(null, container);
    }

    /**
     * Sends nothing; only sets the cancel flag.
     */
    @Override
    public void sendCommand() {
        setCancelRequested(true);
    }
}
