/*
 * Represents an attachment download as a server command that remembers which attachment to fetch,
 * by index and by name. When run, it builds an AttachmentFetchTask from itself and those two
 * values. It executes the task and then stores the task's loaded content as the command result.
 */
package com.aspose.email;

class AttachmentDownloadCommand extends ServerCommand {
    private final int attachmentIndex;
    private final String attachmentName;


    public AttachmentDownloadCommand(IConnection account, int attachmentIndex, String attachmentName) {
        super( ResourceStringDecoder.decode(new byte[]{}), account);
        this.attachmentIndex = attachmentIndex;
        this.attachmentName = attachmentName;
    }

    public AttachmentDownloadCommand(EmailClient client, int attachmentIndex, String attachmentName) {
        super(ResourceStringDecoder.decode(new byte[]{}), client);
        this.attachmentIndex = attachmentIndex;
        this.attachmentName = attachmentName;
    }

    @Override
    void run() {
        AttachmentFetchTask fetchTask = new AttachmentFetchTask(this, attachmentIndex, attachmentName);
        fetchTask.execute();
        setResult(fetchTask.loadContent());
    }
}
