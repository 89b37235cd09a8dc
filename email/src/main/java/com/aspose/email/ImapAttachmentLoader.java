/*
 * Runs an attachment fetch as an operation built on either a connection or a client. startCore
 * creates ImapFetchAttachmentCommand for the stored index and part name, executes it, and sets
 * whatever readBody returns as the result.
 */
package com.aspose.email;

class ImapAttachmentLoader extends ImapCommandBase2 {
    private final int index;
    private final String partName;

    public ImapAttachmentLoader(IConnection connection, int index, String partName) {
        super(StringDecoder.decode(new byte[]{}),connection);
        this.index = index;
        this.partName = partName;
    }

    public ImapAttachmentLoader(EmailClient client, int index, String partName) {
        super(StringDecoder.decode(new byte[]{}),client);
        this.index = index;
        this.partName = partName;
    }

    @Override
    void startCore() {
        ImapFetchAttachmentCommand loaderCommand = new ImapFetchAttachmentCommand(this, index, partName);
        loaderCommand.execute();
        setResult(loaderCommand.readBody());
    }
}
