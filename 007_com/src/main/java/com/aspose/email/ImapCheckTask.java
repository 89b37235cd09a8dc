/*
 * Runs one check as a cancelable task: doExecute creates an ImapCheckCommand with this task as its
 * parent and executes it.
 */
package com.aspose.email;

/**
 * Runs a single ImapCheckCommand on a connection.
 */
class ImapCheckTask extends CancelableCommand {

    public ImapCheckTask(BaseConnection connection) {
        super(StringDecoder.decode(new byte[]{}), connection);
    }

    @Override
    void doExecute() {
        ImapCheckCommand command = new ImapCheckCommand(this);
        command.execute();
    }
}
