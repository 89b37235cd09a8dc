/*
 * IMAP command that downloads one attachment. sendCommand runs an ImapAttachmentFetch for the
 * given message index and attachment name synchronously, then stores the resulting Attachment as
 * the command result. The two constructors differ only in binding to a connection or to a client.
 */
package com.aspose.email;

class ImapAttachmentDownloader extends ImapCommandBase {
    private final int attachmentIndex;
    private final String attachmentName;

    public ImapAttachmentDownloader(IConnection connection, int index, String name) {
        super(ResourceStringReader.decodeString(new byte[] {}), connection);
        attachmentIndex = index;
        attachmentName = name;
    }

    public ImapAttachmentDownloader(EmailClient client, int index, String name) {
        super(ResourceStringReader.decodeString(new byte[] {}), client);
        attachmentIndex = index;
        attachmentName = name;
    }

    @Override
    void sendCommand() {
        ImapAttachmentFetch fetch = new ImapAttachmentFetch(this, attachmentIndex, attachmentName);
        fetch.runSynchronously();
        setResult(fetch.readBody());
    }
}
