package com.aspose.email;

/**
 Command that runs a folder operation on a remote folder. */
class ImapFolderOperationCommand extends CompletableImapOperation {


    //Remote folder name.
    private final String folderName;


    /**
     @param connection The connection.
     @param folderName Remote folder name.
     */
    public ImapFolderOperationCommand(IConnection connection, String folderName) {
        super(EncodedStrings.decode(new byte[]{}), connection);
        this.folderName = folderName;
    }


    /**
     @param client     The IMAP client.
     @param folderName Remote folder name.
     */
    public ImapFolderOperationCommand(EmailClient client, String folderName) {
        super(EncodedStrings.decode(new byte[]{}), client);
        this.folderName = folderName;
    }


    /**
     @param responseHandler The response handler.
     @param folderName      Remote folder name.
     */
    public ImapFolderOperationCommand(CompletableImapOperation responseHandler, String folderName) {
        super(EncodedStrings.decode(new byte[]{}), responseHandler);
        this.folderName = folderName;
    }


    /** 
     Executes command. */
    @Override
    void startCore() {
        new ImapDeleteFolderCommand(this, folderName).execute();
    }
}
