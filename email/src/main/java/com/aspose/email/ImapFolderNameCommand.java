/*
 * Task that runs an ImapFolderCommand3 for one folder name and passes itself as that command's
 * CompletableImapOperation. The three constructors differ only in the connection object they hand
 * to the base class.
 */
package com.aspose.email;

class ImapFolderNameCommand extends ImapCommandBase2 {
    public ImapFolderNameCommand(com.aspose.email.EmailClient client,String folderName)  {
        super(StringDecoder.decode(new byte[]{}), client);
        this.folderName = folderName;
    }

    public ImapFolderNameCommand(com.aspose.email.IConnection connection,String folderName)  {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.folderName = folderName;
    }

    public ImapFolderNameCommand(com.aspose.email.ImapSession connection,String folderName)  {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.folderName = folderName;
    }

    @Override
    void startCore()  {
        new ImapFolderCommand3(this, this.folderName).execute();
    }

    private final String folderName;
}
