/*
 * Fetches one IMAP message and stores it as the task result. It takes one of three paths: by UID
 * through FetchStreamsCommand, by index through ImapFullMessageFetcher when fullMessage is set, or
 * by index through FetchStreamsCommand otherwise. The UID constructors leave index at 0 and
 * fullMessage false.
 */
package com.aspose.email;

class ImapMessageTask extends ClientTask {
    private int index;
    // UID of message.

    private String uniqueId;
    // Whether the full message is fetched.

    private boolean fullMessage;

    public ImapMessageTask(IConnection connection, int index, boolean fullMessage) {
        super(zbfb.a(new byte[]{}), connection);
        this.index = index;
        this.fullMessage = fullMessage;
    }

    public ImapMessageTask(EmailClient client, int index, boolean fullMessage) {
        super(zbfb.a(new byte[]{}), client);
        this.index = index;
        this.fullMessage = fullMessage;
    }

    public ImapMessageTask(IConnection connection, String uid) {
        super(zbfb.a(new byte[]{}), connection);
        uniqueId = uid;
    }

    public ImapMessageTask(EmailClient client, String uid) {
        super(zbfb.a(new byte[]{}), client);
        uniqueId = uid;
    }

    @Override
    void executeInternal() {
        // A non-null uniqueId is set only by the UID constructors, and it takes precedence over
        // index and fullMessage.
        if (uniqueId != null) {
            FetchStreamsCommand command = new FetchStreamsCommand(this, 1, new String[]{uniqueId});
            command.execute();
            // If no stream comes back, the result is null instead of an error. Only the first
            // stream is parsed into a MailMessage.
            setResult(command.getStreams().length == 0 ? null : MailMessage.fromStream(command.getStreams()[0]));
        } else {
            if (fullMessage) {
                // The index serves as the fetcher's tag.
                ImapFullMessageFetcher command = new ImapFullMessageFetcher(this, index);
                command.execute();
                setResult(command.selectPartResult());
            } else {
                FetchStreamsCommand command = new FetchStreamsCommand(this, true, new int[]{index});
                command.execute();
                // This path behaves like the UID path, but selects the message by index instead.
                setResult(command.getStreams().length == 0 ? null : MailMessage.fromStream(command.getStreams()[0]));
            }
        }

    }


}
