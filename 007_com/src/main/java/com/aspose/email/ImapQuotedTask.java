/*
 * Task that keeps a folder name and, when executed, builds an ImapQuotedCommand for that folder
 * with itself as parent and runs it.
 */
package com.aspose.email;

class ImapQuotedTask  extends CancelableCommand{

    private final String folderName;

    //initialize params
    public ImapQuotedTask(BaseConnection connection, String folderName)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.folderName = folderName;
    }

    @Override
    void doExecute()
    {
        ImapQuotedCommand command;
        command = new ImapQuotedCommand(this, this.folderName);
        command.execute();
    }
}
