/*
 * Task that, when executed, creates one ImapCapabilityCommand with itself as parent and calls its
 * execute method.
 */
package com.aspose.email;

class ImapCapabilityTask extends CancelableCommand{

    //initialize command name
    public ImapCapabilityTask(BaseConnection connection)
    {
        super(StringDecoder.decode(new byte[] {}) , connection);
    }

    @Override
    void doExecute()
    {
        ImapCapabilityCommand command = new ImapCapabilityCommand(this);
        command.execute();
    }
}
