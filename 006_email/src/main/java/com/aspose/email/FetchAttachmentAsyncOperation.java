/*
 * Runs an attachment fetch as an async command. It keeps the message number and attachment name
 * until run() is called. Then it builds an AttachmentFetchTask with itself as the client, runs it,
 * and stores the attachment as the result.
 */
package com.aspose.email;

class FetchAttachmentAsyncOperation extends AsyncCommand {
    private final int index;
    private final String name;

    public FetchAttachmentAsyncOperation(IConnection client, int messageNum, String attachmentName) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.index = messageNum;
        this.name = attachmentName;
    }

    /**
     * Same fields as the IConnection constructor; only the client type differs.
     */
    public FetchAttachmentAsyncOperation(EmailClient client, int messageNum, String attachmentName) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.index = messageNum;
        this.name = attachmentName;
    }

    @Override
    void run() {
        AttachmentFetchTask task = new AttachmentFetchTask(this, this.index, this.name);
        task.run();
        // The result is null if the task never got through its second stage.
        this.setResult(task.decodeBody());
    }
}
