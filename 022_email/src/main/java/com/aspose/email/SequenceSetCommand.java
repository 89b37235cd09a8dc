package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.convert.StringUtil;

/**
 * IMAP command that addresses messages by their sequence numbers and reads
 * the unique ID reported by the server.
 */
class SequenceSetCommand extends ImapCommand {

    /**
     * Creates a command instance and fills it with the specified parameters.
     *
     * @param operation The parent operation.
     * @param id A sequence number.
     * @param mailboxName Name of a mailbox where the message is placed.
     */
    public SequenceSetCommand(NotifyingOperation operation, int id, String mailboxName) {
        super(StringDecoder.decode(new byte[] {}), operation);
        this.startId = id;
        this.mailbox = mailboxName;
    }

    /**
     * Creates a command instance and fills it with the specified parameters.
     *
     * @param operation The parent operation.
     * @param ids Sequence numbers of the local  messages.
     * @param mailboxName Name of a mailbox where the message is placed.
     */
    public SequenceSetCommand(NotifyingOperation operation,
                              Iterable<Integer> ids,
                              String mailboxName) {
        super(StringDecoder.decode(new byte[] {}), operation);
        this.ids = ids;
        this.mailbox = mailboxName;
    }

    /**
     * Creates a command instance and fills it with the specified parameters.
     *
     * @param operation The parent operation.
     * @param startId First sequence number of the range.
     * @param endId Last sequence number of the range.
     * @param mailboxName Name of a mailbox where the messages are placed.
     */
    public SequenceSetCommand(NotifyingOperation operation,
                              int startId,
                              int endId,
                              String mailboxName) {
        super(StringDecoder.decode(new byte[] {}), operation);
        this.startId = startId;
        this.endId = endId;
        this.mailbox = mailboxName;
    }

    /**
     * Generate command arguments - the set of messages to perform requested
     * action.
     *
     * @return Returns a string that holds command arguments
     */
    @Override
    public String buildArguments() {
        TextBuilder builder = new TextBuilder();
        if ((this.ids) != null) {
            for (int uid : this.ids) {
                builder.append(((builder.length() > 0) ? "," : "")).appendInt(uid);
            }
        } else {
            if ((this.startId > 0) && (this.endId <= 0)) {
                builder.appendInt(this.startId);
            } else {
                builder.append(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { this.startId, this.endId }));
            }
        }
        builder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { FolderNameCodec.encodeFolderName(this.mailbox) });
        return builder.toString();
    }

    /**
     * Processes the server response packet.
     */
    @Override
    public void processResponse() {
        super.processResponse();
        this.uid = extractUid(this.getResponse().getLine());
        if ((this.uid) != null) {
            return;
        }
        for (ImapResponseLine responseLine : this.getResponseLines()) {
            this.uid = this.extractUid(responseLine.getText());
            if ((this.uid) != null) {
                return;
            }
        }
    }

    /**
     * Extracts unique ID value from server response.
     *
     * @param line A response line.
     * @return The unique ID, or null if the line holds none.
     */
    private String extractUid(String line) {
        ParseResult res = Pattern2.match(line, StringDecoder.decode(new byte[] {}));
        return (res.isSuccess()) ? res.getGroups().group(1).getValue() : null;
    }
    private String uid;

    /**
     * Gets unique ID associated for the message during server creation.
     *
     * @return Returns unique ID, associated with a message.
     */
    public final String getUid() {
        return this.uid;
    }
    private final String mailbox;
    private volatile int startId;
    private volatile int endId;
    private volatile Iterable<Integer> ids;
}
