/*
 * Runs an ImapAttachmentFetcher synchronously for one message index and attachment key, and stores
 * the fetched Attachment as the task result. The two constructors differ only in being bound to a
 * connection or to a client.
 */
package com.aspose.email;

class ImapAttachmentTask extends ImapCommandBase2 {
    private final int index;
    // Attachment part key.

    private final String key;

    public ImapAttachmentTask(IConnection connection, int index, String key) {
        super(zbfb.a(new byte[]{}), connection);
        this.index = index;
        this.key = key;
    }

    public ImapAttachmentTask(EmailClient client, int index, String key) {
        super(zbfb.a(new byte[]{}), client);
        this.index = index;
        this.key = key;
    }

    @Override
    void startCore() {
        // The message index is passed to the fetcher as its tag.
        ImapAttachmentFetcher command = new ImapAttachmentFetcher(this, index, key);
        command.execute();
        // The result is null if the fetcher never handled the body state.
        setResult(command.decodeBody());
    }

}
