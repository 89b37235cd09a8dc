package com.aspose.email;

/**
* Implements the IMAP task which runs a command on a named folder.
*/
class ImapNamedFolderTask extends ImapCommandBase2 {
    private final String folderName;

    /**
    * Initializes a new instance of the class 
    * <p>ImapNamedFolderTask.
    * 
    * @param connectionIO The connection for interacting with server.
    * @param folderName Name of the folder.
    */
    public ImapNamedFolderTask(IConnection connectionIO, String folderName) {
        super(ByteStringDecoder.decode(new byte[] {
        }), connectionIO);
        this.folderName = folderName;
    }

    /**
    * Initializes a new instance of the class 
    * <p>ImapNamedFolderTask using the existing client.
    * 
    * @param client The email client.
    * @param folderName Name of the folder.
    */
    public ImapNamedFolderTask(EmailClient client, String folderName) {
        super(ByteStringDecoder.decode(new byte[] {
        }), client);
        this.folderName = folderName;
    }

    @Override
    void startCore() {
        new ImapNamedFolderCommand(this, folderName).execute();
    }
}
