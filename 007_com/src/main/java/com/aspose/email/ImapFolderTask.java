package com.aspose.email;

//	Runs one of two folder commands, chosen by selectFolder.
class ImapFolderTask  extends  CancelableCommand{

    private boolean selectFolder;

    //initialize params
    public ImapFolderTask(BaseConnection connection, boolean selectFolder)
    {
        super(StringDecoder.decode(new byte[] {}) , connection);
        this.selectFolder = selectFolder;
    }

    @Override
    void doExecute(){
        ImapCommand command;
        command = selectFolder ? new ImapSelectFolderCommand(this) : new ImapFolderUpdate(this);
        command.execute();
    }
}
