/*
 * Retrieves one message over IMAP, either by message id or by index, and sets it as this
 * operation's result. execute picks the path: an id fetches the raw message stream, full fetch
 * runs the staged MessageFetchOperation, and otherwise the message at the index is fetched as a
 * stream.
 */
package com.aspose.email;

class MessageRetriever extends ImapOperation
{
    private int messageIndex;
    private String messageId;
    private boolean fullFetch;

    public MessageRetriever(IConnection connection, int messageIndex, boolean fullFetch) {
        super(EncodedStrings.decode(new byte[]{}), connection);
        this.messageIndex = messageIndex;
        this.fullFetch = fullFetch;
    }

    public MessageRetriever(EmailClient client, int messageIndex, boolean fullFetch) {
        super(EncodedStrings.decode(new byte[]{}), client);
        this.messageIndex = messageIndex;
        this.fullFetch = fullFetch;
    }

    public MessageRetriever(IConnection connection, String messageId) {
        super(EncodedStrings.decode(new byte[]{}), connection);
        this.messageId = messageId;
    }

    public MessageRetriever(EmailClient client, String messageId) {
        super(EncodedStrings.decode(new byte[]{}), client);
        this.messageId = messageId;
    }

    @Override
    void execute()
    {
        ImapBodyStreamCommand messageCommand;
        MessageFetchOperation imapCommand;
        // A non-null id takes precedence; the id constructors leave fullFetch false and
        // messageIndex at 0.
        boolean findById = messageId != null;
        if (findById)
        {
            messageCommand = new ImapBodyStreamCommand(this, 1, new String[]{messageId});
            messageCommand.run();
            // When no stream is returned the result is null; otherwise only the first stream is
            // parsed into a message.
            setResult(messageCommand.getStreams().length == 0 ? null : MailMessage.fromStream(messageCommand.getStreams()[0]));
            return;
        }

        if (fullFetch)
        {
            imapCommand = new MessageFetchOperation(this, messageIndex);
            imapCommand.run();
            // This result is assembled from the headers plus the decoded text and HTML parts
            // rather than parsed from one raw stream.
            setResult(imapCommand.decodeBody());
            return;
        }

        messageCommand = new ImapBodyStreamCommand(this, true, new int[]{messageIndex});
        messageCommand.run();
        setResult(messageCommand.getStreams().length == 0 ? null : MailMessage.fromStream(messageCommand.getStreams()[0]));
    }

}
