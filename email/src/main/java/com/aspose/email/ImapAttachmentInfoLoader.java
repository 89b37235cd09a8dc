/*
 * Wraps ImapAttachmentInfoCommand as an operation: startCore runs it synchronously for the stored
 * index and stores its attachment collection, possibly null, as the result.
 */
package com.aspose.email;

class ImapAttachmentInfoLoader extends ImapCommandBase2 {
    private final int index;

    public ImapAttachmentInfoLoader(EmailClient client, int index) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.index = index;
    }

    @Override
    void startCore() {
        ImapAttachmentInfoCommand loaderCommand = new ImapAttachmentInfoCommand(this, index);
        loaderCommand.execute();
        setResult(loaderCommand.getAttachmentInfos());
    }
}
