/*
 * Writes one message from the server into a stream the caller supplies and makes that stream the
 * command's result. The message is chosen by sequence number or by unique id. An id is first
 * turned into a number with Pop3UidLookupCommand, and StreamWriteTask then copies the message into
 * the stream. The four constructors differ only in binding to a connection or a client and in how
 * the message is identified.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.system.io.Stream;

class MessageStreamCommand extends CompletableCommand {
    private int messageNumber;
    private final Stream stream;
    /**
     * When true, the stream is disposed at the end of send, whether the write succeeded or failed.
     */
    private final boolean disposeStream;
    /**
     * Null or blank means the message number is used as given.
     */
    private String uniqueId;

    public MessageStreamCommand(IConnection connection, int messageNumber, Stream stream, boolean disposeStream) {
        super(zbfa.a(new byte[]{}), connection);
        this.messageNumber = messageNumber;
        this.stream = stream;
        this.disposeStream = disposeStream;
    }

    public MessageStreamCommand(EmailClient client, int messageNumber, Stream stream, boolean disposeStream) {
        super(zbfa.a(new byte[]{}), client);
        this.messageNumber = messageNumber;
        this.stream = stream;
        this.disposeStream = disposeStream;
    }

    public MessageStreamCommand(IConnection connection, String uniqueId, Stream stream, boolean disposeStream) {
        super(zbfa.a(new byte[]{}), connection);
        this.uniqueId = uniqueId;
        this.stream = stream;
        this.disposeStream = disposeStream;
    }

    public MessageStreamCommand(EmailClient client, String uniqueId, Stream stream, boolean disposeStream) {
        super(zbfa.a(new byte[]{}), client);
        this.uniqueId = uniqueId;
        this.stream = stream;
        this.disposeStream = disposeStream;
    }

    @Override
    void send() {
        try {
            Pop3UidLookupCommand lookupCommand;
            StreamWriteTask writeTask;
            // a given unique id is resolved to its message number first
            if(!"".equals(StringUtils.trim(this.uniqueId != null?this.uniqueId:""))) {
                lookupCommand = new Pop3UidLookupCommand(this, this.uniqueId);
                lookupCommand.run();
                // The looked-up number replaces messageNumber, so the number-based write below
                // serves both ways of naming a message.
                this.messageNumber = (Integer)TypeCast.unboxTo(lookupCommand.getResponseValue(), Integer.TYPE);
            }

            writeTask = new StreamWriteTask(this, this.messageNumber, this.stream);
            writeTask.run();
            this.setResult(this.stream);
        } finally {
            if(this.disposeStream && this.stream != null) {
                this.stream.dispose();
            }
        }

    }
}
